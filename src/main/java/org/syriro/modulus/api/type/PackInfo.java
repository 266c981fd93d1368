package org.syriro.modulus.api.type;

import org.syriro.modulus.api.SemanticVersion;

/**
 * This interface is used to store the information required to load a content pack.
 */
public interface PackInfo {

    /**
     * @return The ID of this content pack.
     */
    public String getPackID();

    public String getURL();

    public String getVersion();

    public String getName();

    /**
     * @return The list of authors for this content pack.
     */
    public String[] getAuthorList();

    /**
     * @return The logo of this content pack.
     */
    public String getLogo();

    public String getDescription();

    public String getCredits();

    /**
     * May be null; EXWPackInfo returns null when the target is missing or cannot be parsed.
     */
    public SemanticVersion getTargetAPI();

    /**
     * Never null in EXWPackInfo unless the field is reassigned.
     */
    public String[] getDependencies();

    public String getCreativeTabIcon();
}
