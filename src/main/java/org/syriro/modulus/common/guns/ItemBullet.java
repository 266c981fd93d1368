/*
 * Item of a BulletType; reloads match its internalName against accepted bullets.
 */
package org.syriro.modulus.common.guns;

import org.syriro.modulus.common.item.BaseItem;

public class ItemBullet extends BaseItem {

    public BulletType type;

    public ItemBullet(BulletType type) {
        super(type);
        this.type = type;
    }
}
