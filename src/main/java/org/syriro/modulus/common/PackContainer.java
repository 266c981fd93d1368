/*
 * Holds one content pack's source file and metadata, tracks its load state and records each state
 * change in order. The constructor starts at UNLOADED and moves to DISABLED when the metadata says
 * so; loaded() only moves UNLOADED to LOADED and available() only LOADED to AVAILABLE, so they
 * must be called in that order. fromType maps a type back to its pack among the packs
 * ContentManager reports as loaded.
 */
package org.syriro.modulus.common;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.annotation.Nullable;

import org.syriro.modulus.api.type.EXWPackInfo;
import org.syriro.modulus.api.type.LoadWarnings;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.init.ContentManager;

public class PackContainer {

    public final File source;

    public final EXWPackInfo metadata;

    /**
     * An entry is added only when the state actually changes, so a disabled pack starts with the
     * two entries UNLOADED and DISABLED.
     */
    private final Queue<PackState> stateHistory = new LinkedList<>();

    private PackState state;

    private final List<LoadWarnings> loadWarnings = new ArrayList<>();

    public PackContainer(File source, EXWPackInfo packInfo) {
        this.source = source;
        this.metadata = packInfo;
        this.setState(PackState.UNLOADED);
        // An empty pack name is replaced by the source file's name, written into the passed
        // metadata object.
        if (packInfo.name.isEmpty()) {
            packInfo.name = source.getName();
        }
        if (packInfo.disabled) {
            this.setState(PackState.DISABLED);
        }
    }

    public void setState(PackState state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        this.stateHistory.add(state);
    }

    public PackState getState() {
        return state;
    }

    @Nullable
    public static PackContainer fromType(BaseType type) {
        for (PackContainer pack : ContentManager.getLoadedContentPacks()) {
            if (pack.metadata.getPackID().equals(type.contentPackID)) {
                return pack;
            }

            if (pack.source.getName().equals(type.contentPack)) {
                return pack;
            }
        }

        return null;
    }

    public void loaded() {
        if (this.state == PackState.UNLOADED) {
            this.setState(PackState.LOADED);
        }
    }

    public void available() {
        if (this.state == PackState.LOADED) {
            this.setState(PackState.AVAILABLE);
        }
    }

    public String[] getStateHistory() {
        // Draining a clone leaves the real history intact; the cast holds because stateHistory is
        // the LinkedList created at its declaration. Markers come out oldest first.
        LinkedList<PackState> historyClone = (LinkedList<PackState>) ((LinkedList<PackState>) this.stateHistory).clone();
        String[] history = new String[historyClone.size()];
        for (int i = 0; i < history.length; i++) {
            history[i] = historyClone.remove().getMarker();
        }
        return history;
    }

    /**
     * Returns the live internal list, so callers can add warnings to it.
     */
    public List<LoadWarnings> getLoadWarnings() {
        return loadWarnings;
    }

    public List<LoadWarnings> getRaisableWarnings() {
        // A new list holding only the warnings whose raiseWarning() is true.
        List<LoadWarnings> list = new ArrayList<>();
        for (LoadWarnings warn : this.loadWarnings) {
            if (warn.raiseWarning())
                list.add(warn);
        }

        return list;
    }


}
