/*
 * Holds a pack's id, author, url and logo as public, mutable string fields.
 */
package org.syriro.modulus.common.type;

public class ModulusPackInfo {
    public String packId;
    public String author;
    public String url;
    public String logo;
}
