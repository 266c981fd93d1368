/*
 * Item of an AttachmentType, keeping the type for code reading the stack.
 */
package org.syriro.modulus.common.guns;

import org.syriro.modulus.common.item.BaseItem;

public class ItemAttachment extends BaseItem {

    public AttachmentType type;

    public ItemAttachment(AttachmentType type) {
        super(type);
        this.type = type;
    }
}
