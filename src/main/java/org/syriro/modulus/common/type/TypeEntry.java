package org.syriro.modulus.common.type;

/**
 * One content kind: the name of its folder in a content pack, the type class its JSON files are
 * read into, and its sequential ID.
 */
public class TypeEntry {
  public final String name;
  public final Class<? extends BaseType> typeClass;
  public final int id;

  public TypeEntry(String name, Class<? extends BaseType> typeClass, int id) {
    this.name = name;
    this.typeClass = typeClass;
    this.id = id;
  }

  @Override
  public String toString() {
    return name;
  }
}
