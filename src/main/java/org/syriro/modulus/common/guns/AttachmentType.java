/*
 * Describes an attachment from a pack's "attachments" folder: base values, a TurboBase model
 * loaded through the proxy, and the gun slot it fits.
 */
package org.syriro.modulus.common.guns;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.utility.SchemaDescription;

/**
 * An attachment and the gun slot it is made for.
 */
public class AttachmentType extends BaseType {
    /**
     * No default is set here, so it stays null unless the pack gives a slot.
     */
    @SchemaDescription("The gun slot this attachment fits.")
    public AttachmentEnum attachmentType;

    @Override
    public void loadExtraValues() {
        loadBaseValues();
    }

    @Override
    public void reloadModel() {
        model = ExpansiveWeaponry.PROXY.loadModel(modelName, internalName, this, TurboBase.class);
    }

    @Override
    public String getAssetDir() {
        return "attachments";
    }
}
