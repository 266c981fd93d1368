package org.syriro.modulus.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import net.minecraft.launchwrapper.LaunchClassLoader;

import org.apache.commons.io.IOUtils;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.utility.flan.InfoTypeFlans;

/**
 * Provides a method for translating Flan's stuff
 */
public class FlansClassLoader extends ClassLoader {

    /**
     * The cast to LaunchClassLoader happens in the constructor, so any other parent type throws
     * ClassCastException there.
     */
    private final LaunchClassLoader parent;
    /**
     * This list is static and shared by every instance. It holds slash-form names of classes
     * already rewritten, and the remapper leaves those names unchanged.
     */
    private static final List<String> loadedClasses = new ArrayList<>();
    /**
     * Keys are the dotted model class name with every "Model" removed. For example,
     * "com.flansmod.client.model.ModelAK47" is looked up as "com.flansmod.client.model.AK47".
     */
    public final HashMap<String, InfoTypeFlans> flansTypes = new HashMap<>();

    /**
     * Creates a FlansClassLoader that is a child of the provided LaunchClassLoader.
     *
     * @param parent the parent LaunchClassLoader.
     */
    public FlansClassLoader(ClassLoader parent) {
        super(parent);
        this.parent = (LaunchClassLoader) parent;
    }

    /**
     * Loads classes from its own ClassLoader.
     */
    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        // Only classes in this package are rewritten by this loader; everything else goes through
        // normal delegation.
        if (!name.startsWith("com.flansmod.client.model.")) {
            return super.loadClass(name);
        }

        // A class this loader already defined is handed out again; it can be defined only once.
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null) {
            return loaded;
        }

        String classAsPath = name.replace('.', '/') + ".class";

        // The class is in the JAR, so is must be a Flan's Class

        InputStream stream = parent.getResourceAsStream(classAsPath);

        // A missing resource ends the load with a ClassNotFoundException that has no message.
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
            // The steps run in this order: names first, then animation strip, then scale. Each
            // step re-parses the previous output. The class keeps its original name, because
            // defineClass below is called with the unmapped name.
            remappedBytecode = rewritePackageNames(name.replace(".", "/"), bytecode);
            remappedBytecode = stripEnumAnimation(remappedBytecode);
            // The lowercase "model" package segment survives, because the replacement is
            // case-sensitive.
            if (flansTypes.containsKey(name.replace("Model", ""))) {
                remappedBytecode = addModelScale(remappedBytecode, flansTypes.get(name.replace("Model", "")).modelScale);
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not rewrite class " + name);
        }

        // Use Java's define class to allow us to turn the byte array into an actual class
        return defineClass(name, remappedBytecode, 0, remappedBytecode.length);
    }

    /**
     * Rewrite the classes companies name. This is done by changing the references in the bytecode (works like magic)
     */
    private byte[] rewritePackageNames(String className, byte[] bytecode) throws IOException {
        ClassReader classReader = new ClassReader(bytecode);

        // Building the writer from the reader lets unchanged parts be copied. No frames or stack
        // sizes are recomputed, which is fine because only names change.
        ClassWriter classWriter = new ClassWriter(classReader, 0);

        // The second argument tells the remapper that we want to change the aforementioned source fields to our target fields
        Remapper remapper = new PackageNameRemapper(className);
        // Every type, method and field reference in the class passes through the remapper.
        classReader.accept(new ClassRemapper(classWriter, remapper), 0);

        // Recorded after the rewrite, so later classes that reference this one keep its original
        // name and resolve back through this loader.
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
            this.remappedNames.put("com/flansmod/common/vector/Vector3f", "org/lwjgl/util/vector/Vector3f");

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
            // The lookup uses the name alone, so a match is renamed whatever the owner or
            // descriptor.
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
            // The lookup uses the field name alone, so a match is renamed in any owner class.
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
            String oldPackage = "com/flansmod";
            String newPackage = "org/syriro/modulus";

            // The class being loaded must keep its own name to match the name passed to
            // defineClass.
            boolean hasPackageName = typeName.startsWith(oldPackage) && !typeName.equals(className);

            // Explicit mappings win over the package-prefix rewrite.
            if (remappedNames.containsKey(typeName)) {
                return remappedNames.get(typeName);
            } else if (hasPackageName) {
                // Example: "com/flansmod/common/guns/X" becomes
                // "org/syriro/modulus/common/guns/X" unless it was already loaded here, in
                // which case it stays as is.
                if (!FlansClassLoader.loadedClasses.contains(typeName)) {
                    return typeName.replace(oldPackage, newPackage);
                } else {
                    return typeName;
                }
            }
            return typeName;
        }
    }

    // Removes the animationType assignment found around the first GETSTATIC of the first method
    private byte[] stripEnumAnimation(byte[] originalBytecode) throws IOException {
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(originalBytecode);

        classReader.accept(classNode, 0);

        // This takes the first method in class-file order. A class with no methods throws
        // IndexOutOfBoundsException.
        MethodNode initializer = classNode.methods.get(0);

        ListIterator<AbstractInsnNode> it = initializer.instructions.iterator();

        while(it.hasNext()) {
            AbstractInsnNode next = it.next();
            // Only the first GETSTATIC is examined; the loop breaks after it whether or not it
            // matched.
            if (next.getOpcode() == Opcodes.GETSTATIC && (next instanceof FieldInsnNode)) {
                // The instruction after the GETSTATIC must be a field instruction, otherwise
                // ClassCastException is thrown. The pattern expected is a load, the GETSTATIC,
                // then the animationType store.
                FieldInsnNode node = (FieldInsnNode) next.getNext();
                if (node.name.equals("animationType")) {
                    // The neighbours are read through next before next itself is removed, so next
                    // must be removed last.
                    initializer.instructions.remove(next.getPrevious());
                    initializer.instructions.remove(next.getNext());
                    initializer.instructions.remove(next);
                }
                break;
            }
        }

        // COMPUTE_MAXS recomputes stack and local sizes after removing instructions; frames are
        // not recomputed.
        ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(classWriter);
        return classWriter.toByteArray();
    }

    // Sets the modelScale field before every return of the first method
    private byte[] addModelScale(byte[] originalBytecode, float modelScale) throws IOException {
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(originalBytecode);

        classReader.accept(classNode, 0);

        MethodNode initializer = classNode.methods.get(0);

        ListIterator<AbstractInsnNode> it = initializer.instructions.iterator();

        while(it.hasNext()) {
            AbstractInsnNode next = it.next();
            // Every RETURN is handled, so each exit path sets the field after anything the method
            // body assigned to it.
            if (next.getOpcode() == Opcodes.RETURN) {
                initializer.instructions.insertBefore(next, new VarInsnNode(Opcodes.ALOAD, 0));
                initializer.instructions.insertBefore(next, new LdcInsnNode(modelScale));
                // The field is resolved on this class as a float. If no modelScale field exists on
                // it or a supertype, the class fails with NoSuchFieldError when run.
                initializer.instructions.insertBefore(next, new FieldInsnNode(Opcodes.PUTFIELD, classNode.name, "modelScale", "F"));
            }
        }

        ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(classWriter);
        return classWriter.toByteArray();
    }
}
