/*
 * Builds a JSON Schema document for each listed configuration class by reflection and writes it as
 * pretty-printed JSON. main walks CLASSES; generateType adds the exactly-public fields of a class
 * and its superclasses to one PropertyItem. getType(Field) maps each field's Java type to a schema
 * item, recursing through generateType for nested objects, lists, arrays and enum-keyed maps.
 * getType(Class) and getPropertyItemFromClass handle scalar types and list enum constant names.
 * Gson then serializes the PropertyItem tree and leaves out null members.
 */
package org.syriro.modulus.utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.syriro.modulus.api.Build;
import org.syriro.modulus.common.guns.AmmoType;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.CraftingType;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * Generates a JSON schema for Modulus
 */
public class SchemaGenerator {
    /**
     * Classes that get a schema; each output file is named after the class's simple name.
     */
    private static final Class<?>[] CLASSES;

    static {
        CLASSES = new Class<?>[] {
                CraftingType.class,
                BaseType.class,
                AmmoType.class,
                GunType.class
        };
    }

    public static final Logger LOGGER = LogManager.getLogger();

    public static void main(String[] args) {
        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
        for (Class<?> clazz : CLASSES) {
            LOGGER.info("Class name: {}", clazz.getSimpleName());
            // Passing null makes generateType create a root item that carries $schema and $id.
            final PropertyItem schema = generateType(clazz, null);
            // An IOException, such as one raised when the ./run directory is missing, is logged
            // and the loop goes on to the next class.
            try (Writer writer = new FileWriter("./run/" + clazz.getSimpleName() + ".json")) {
                gson.toJson(schema, writer);
            } catch (IOException e) {
                LOGGER.error("Could not save schema file", e);
            }
        }
    }

    /**
     * Fills current, or a new root item when current is null, with the fields of clazz and all its
     * superclasses, superclass fields first; a subclass field with the same name replaces the
     * inherited entry in the properties map.
     */
    private static PropertyItem generateType(Class<?> clazz, PropertyItem current) {
        if (current == null)
            current = new PropertyItem(clazz.getSimpleName());
        // Recursion stops at Object, whose superclass is null.
        if (clazz.getSuperclass() != null)
            current = generateType(clazz.getSuperclass(), current);

        final Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Compares the whole modifier mask, so only fields that are public and nothing else
            // pass; public static or public final fields are skipped.
            if (field.getModifiers() != Modifier.PUBLIC) continue;
            PropertyItem item = getType(field);

            // An empty description counts as absent, so the item gets no description key.
            if (field.getAnnotation(SchemaDescription.class) != null &&
                    !field.getAnnotation(SchemaDescription.class).value().isEmpty()) {
                item.description = field.getAnnotation(SchemaDescription.class).value();
            }
            if (field.getAnnotation(Deprecated.class) != null) {
                // Otherwise deprecated stays null, so Gson writes it only for annotated fields.
                item.deprecated = true;
            }

            // Created lazily, so a class with no qualifying fields serializes without a properties
            // key.
            if (current.properties == null)
                current.properties = new HashMap<>();
            current.properties.put(field.getName(), item);

            // required keeps declaration order, with superclass names before subclass names.
            if (field.getAnnotation(SchemaRequired.class) != null) {
                if (current.required == null)
                    current.required = new LinkedList<>();
                current.required.add(field.getName());
            }
        }
        return current;
    }

    /**
     * Returns a scalar item for String, int, float, boolean, their wrappers and enums, or null for
     * any other class so the caller treats it as an object, list, array or map; for an enum it
     * also lists each constant's JSON name.
     */
    private static PropertyItem getPropertyItemFromClass(Class<?> clazz) {
        final PropertyItem item = new PropertyItem();
        item.type = getType(clazz);
        if (clazz.isEnum()) {
            item.enumValues = new LinkedList<>();
            Enum<?>[] enums = (Enum<?>[])clazz.getEnumConstants();
            for (Enum<?> e : enums) {
                final String enumName;
                try {
                    String name = e.toString();
                    // Enum constants are public static fields, so getField finds them; a
                    // SerializedName on the constant overrides toString, matching how Gson writes
                    // the value.
                    if (clazz.getField(e.name()).getAnnotation(SerializedName.class) != null)
                        name = clazz.getField(e.name()).getAnnotation(SerializedName.class).value();
                    enumName = name;
                } catch (NoSuchFieldException ex) {
                    throw new RuntimeException(ex);
                }
                item.enumValues.add(enumName);
            }
        }
        return item.type != null ? item : null;
    }

    /**
     * Any other type, including double or long, returns null.
     */
    private static PropertyType getType(Class<?> clazz) {
        if (clazz == String.class) {
            return PropertyType.STRING;
        } else if (clazz == int.class || clazz == Integer.class) {
            return PropertyType.INTEGER;
        } else if (clazz == float.class || clazz == Float.class) {
            return PropertyType.NUMBER;
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            return PropertyType.BOOLEAN;
        } else if (clazz.isEnum()) {
            return PropertyType.STRING;
        }
        return null;
    }

    /**
     * Builds the schema item for one field, trying scalars first, then enum-keyed maps, then
     * arrays and lists, and finally any other class as a nested object.
     */
    private static PropertyItem getType(Field field) {
        PropertyItem item = getPropertyItemFromClass(field.getType());
        if (item != null) {
            return item;
        }
        item = new PropertyItem();
        item.type = PropertyType.OBJECT;
        // Special cases for maps, lists and arrays
        if (Map.class.isAssignableFrom(field.getType())) {
            // The casts require the field to be declared with type arguments and the map value
            // type to be parameterized as well.
            final Type[] actualTypeArguments = ((ParameterizedTypeImpl) field.getGenericType()).getActualTypeArguments();
            Class<?> mapKey = (Class<?>) actualTypeArguments[0];
            ParameterizedTypeImpl mapVal = (ParameterizedTypeImpl) actualTypeArguments[1];
            PropertyItem subItem = new PropertyItem();
            if (List.class.isAssignableFrom(mapVal.getRawType()) || mapVal.getRawType().isArray()) {
                subItem.type = PropertyType.ARRAY;
                // String elements get a plain string item; any other element class becomes an
                // object schema built from its public fields.
                if (mapVal.getActualTypeArguments()[0] == String.class) {
                    subItem.items = getPropertyItemFromClass((Class<?>) mapVal.getActualTypeArguments()[0]);
                } else {
                    subItem.items = new PropertyItem();
                    subItem.items.type = PropertyType.OBJECT;
                    subItem.items = generateType((Class<?>) mapVal.getActualTypeArguments()[0], subItem.items);
                }
            }

            item.properties = new HashMap<>();
            // Each constant of the key enum becomes one property, and all of them point to the
            // same subItem instance, so a map keyed by a two-constant enum yields two properties
            // with identical schemas.
            Enum<?>[] enums = (Enum<?>[])mapKey.getEnumConstants();
            for (Enum<?> e : enums) {
                final String enumName;
                try {
                    String name = e.toString();
                    if (mapKey.getField(e.name()).getAnnotation(SerializedName.class) != null)
                        name = mapKey.getField(e.name()).getAnnotation(SerializedName.class).value();
                    enumName = name;
                } catch (NoSuchFieldException ex) {
                    throw new RuntimeException(ex);
                }
                item.properties.put(enumName, subItem);
            }
        } else if (field.getType().isArray() || List.class.isAssignableFrom(field.getType())) {
            item.type = PropertyType.ARRAY;
            // For an array this is the element class; for a List it is null until the first type
            // argument replaces it below.
            Class<?> componentType = field.getType().getComponentType();
            if (field.getGenericType() instanceof ParameterizedTypeImpl) {
                componentType = (Class<?>) ((ParameterizedTypeImpl)field.getGenericType()).getActualTypeArguments()[0];
            }
            item.items = new PropertyItem();
            item.items.type = getType(componentType);
            // generateType gets a non-null item, so no $schema or $id is added; it appends the
            // element class's public fields.
            item.items = generateType(componentType, item.items);
        } else {
            // Nested objects get no root identifiers because the item passed in is not null.
            item = generateType(field.getType(), item);
        }

        return item;
    }

    @SuppressWarnings("FieldMayBeFinal")
    private static class PropertyItem {
        public String $schema, $id, title;
        public PropertyType type;
        public String description;
        public Boolean deprecated;
        public Map<String, PropertyItem> properties;
        /**
         * Renamed because enum is a Java keyword.
         */
        @SerializedName("enum")
        public List<String> enumValues;
        public PropertyItem items;
        public List<String> required;

        /**
         * Root constructor, used once per generated file; nested items use the empty constructor.
         */
        public PropertyItem(String className) {
            this.$schema = "https://json-schema.org/draft/2020-12/schema";
            // The id combines the build constant with the class name; for GunType the path ends in
            // GunType.json.
            this.$id = String.format("https://schemas.example/schema/%s/%s.json", Build.CURRENT, className);
            this.type = PropertyType.OBJECT;
        }

        public PropertyItem() {}
    }

    /**
     * The serialized names are the lowercase JSON Schema type keywords.
     */
    private enum PropertyType {
        @SerializedName("string")
        STRING,
        @SerializedName("integer")
        INTEGER,
        @SerializedName("number")
        NUMBER,
        @SerializedName("array")
        ARRAY,
        @SerializedName("boolean")
        BOOLEAN,
        @SerializedName("object")
        OBJECT
    }
}
