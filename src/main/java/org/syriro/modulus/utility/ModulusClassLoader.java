package org.syriro.modulus.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.launchwrapper.LaunchClassLoader;

import org.apache.commons.io.IOUtils;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.syriro.modulus.ExpansiveWeaponry;

/**
 * Provides a method for translating the io.modworks.modulus libs into org.syriro.modulus
 */
public class ModulusClassLoader extends ClassLoader {

    /**
     * The cast to LaunchClassLoader happens in the constructor, so any other parent type throws
     * ClassCastException.
     */
    private final LaunchClassLoader parent;
    /**
     * This list is static and shared by every instance. Names recorded here are left unmapped by
     * the remapper.
     */
    private static final List<String> loadedClasses = new ArrayList<>();

    /**
     * Creates a ModulusClassLoader that is a child of the provided LaunchClassLoader.
     *
     * @param parent the parent LaunchClassLoader.
     */
    public ModulusClassLoader(ClassLoader parent) {
        super(parent);
        this.parent = (LaunchClassLoader) parent;
    }

    /**
     * Loads classes from its own ClassLoader.
     */
    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        // Only classes in this package are rewritten; all others delegate normally.
        if (!name.startsWith("io.modworks.modulus.client.model.")) {
            return super.loadClass(name);
        }

        // A class this loader already defined is handed out again; it can be defined only once.
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) {
            return loaded;
        }

        String classAsPath = name.replace('.', '/') + ".class";

        InputStream stream = parent.getResourceAsStream(classAsPath);

        if (stream == null) {
            throw new ClassNotFoundException();
        }

        byte[] bytecode;
        try {
            bytecode = IOUtils.toByteArray(stream);
        } catch (IOException ex) {
            throw new ClassNotFoundException("Could not read class", ex);
        } finally {
            IOUtils.closeQuietly(stream);
        }

        byte[] remappedBytecode;

        try {
            // The class keeps its original name, matching the name passed to defineClass below.
            remappedBytecode = rewritePackageNames(name.replace(".", "/"), bytecode);
        } catch (IOException e) {
            throw new RuntimeException("Could not rewrite class " + name);
        }

        // This allows us to turn an array of bytes into an actual class
        return defineClass(name, remappedBytecode, 0, remappedBytecode.length);
    }

    /**
     * Rewrite the classes companies name. This is done by changing the references in the bytecode (works like magic)
     */
    private byte[] rewritePackageNames(String className, byte[] bytecode) throws IOException {
        ClassReader classReader = new ClassReader(bytecode);

        // Building the writer from the reader lets unchanged parts be copied. Only names change,
        // so no sizes or frames need recomputing.
        ClassWriter classWriter = new ClassWriter(classReader, 0);

        // The second argument tells the remapper that we want to change the aforementioned source fields to our target fields
        Remapper remapper = new PackageNameRemapper(className);
        classReader.accept(new ClassRemapper(classWriter, remapper), 0);

        // Recorded so that later classes referencing this one keep its original name and resolve
        // back here.
        loadedClasses.add(className);

        return classWriter.toByteArray();
    }

    /**
     * Contains data on identifiers that need to be mapped and performs said task
     *
     * @see Remapper
     */
    private static class PackageNameRemapper extends Remapper {
        private final String className;
        private final HashMap<String, String> remappedNames = new HashMap<>();

        public PackageNameRemapper(String className) {
            this.className = className;

            // add merged classes and special ones here
            this.remappedNames.put("io/modworks/modulus/api/WeaponAnimations",
                    "org/syriro/modulus/api/anim/WeaponAnimations");

            // SRG names are translated only in the development environment.
            if (ExpansiveWeaponry.DEV_ENV) {
                this.remappedNames.put("func_78793_a", "setRotationPoint");
                this.remappedNames.put("func_78790_a", "addBox");
                this.remappedNames.put("field_78808_h", "rotateAngleX");
                this.remappedNames.put("field_78796_g", "rotateAngleY");
                this.remappedNames.put("field_78795_f", "rotateAngleZ");
            }
        }

        /**
         * So this is a general remap of all references to a class
         * It goes something like a.getRed() -> a.hue()
         */
        @Override
        public String mapMethodName(String owner, String name, String desc) {
            // Matching is by name alone, ignoring owner and descriptor.
            if (this.remappedNames.containsKey(name)) {
                return remappedNames.get(name);
            }
            return name;
        }

        /**
         * Unlike {@link #mapMethodName} this is the specific feel you can get
         * It goes something like String a = Math.E -> float b = 2.718281828459045
         */
        @Override
        public String mapFieldName(String owner, String name, String desc) {
            // Matching is by name alone, ignoring owner and descriptor.
            if (this.remappedNames.containsKey(name)) {
                return remappedNames.get(name);
            }
            return name;
        }

        /**
         * This allows a reference to a class to be very easily remapped without looking at a fields specific name
         * It goes something like Color color = new Color() -> HSV hsv = new HSV()
         * Note that the type changed as well as the internal names
         * This is great when trying to convert a library that one location calls Color and another HSV
         */
        @Override
        public String map(String typeName) {
            String oldPackage = "io/modworks/modulus";
            String newPackage = "org/syriro/modulus";

            // The loaded class keeps its own name so it matches the defineClass name.
            boolean hasPackageName = typeName.startsWith(oldPackage) && !typeName.equals(className);

            if (remappedNames.containsKey(typeName)) {
                return remappedNames.get(typeName);
            } else if (hasPackageName) {
                if (!ModulusClassLoader.loadedClasses.contains(typeName)) {
                    // The prefix runs through the first character after "model/". For example,
                    // className "io/modworks/modulus/client/model/a/B" compares
                    // "io/modworks/modulus/client/model/a", so types under the same first letter
                    // keep their name.
                    if (typeName.substring(0, typeName.indexOf("model/") + 7).equals(className.substring(0, className.indexOf("model/") + 7))) {
                        // don't return this bc same package
                        return typeName;
                    } else {
                        return typeName.replace(oldPackage, newPackage);
                    }

                } else {
                    return typeName;
                }
            }
            return typeName;
        }
    }
}
