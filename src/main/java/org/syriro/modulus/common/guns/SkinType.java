package org.syriro.modulus.common.guns;

import org.syriro.modulus.common.type.BaseType;

/**
 * One skin of a type. Skin 0 is the base texture; the others are looked up under "skins/".
 */
public class SkinType {
    /**
     * The texture's base name.
     */
    public String skin;
    public String displayName;
    /**
     * The item icon of this skin; null uses the texture name.
     */
    public String iconName;

    /**
     * The single skin of a type that lists none: its texture is named after the type.
     */
    public static SkinType getDefaultSkin(BaseType type) {
        SkinType skinType = new SkinType();
        skinType.skin = type.internalName;
        skinType.displayName = type.displayName;
        return skinType;
    }

    public String getSkin() {
        return skin;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIconName(BaseType type) {
        if (iconName != null) {
            return iconName;
        }
        return skin != null ? skin : type.internalName;
    }
}
