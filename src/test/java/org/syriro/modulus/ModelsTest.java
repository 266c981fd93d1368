/*
 * Exercises client model handling in the shared test client. It covers TMT gun models from a
 * pack's classes, and FLANSMOD and MODULUS model classes compiled at run time and loaded through
 * their class loaders. It also covers OBJ and MQO parsing with a gun model config, model reloads,
 * the item holder tile entity, and drawing of boats, guns, vehicles and armor. Drawing checks use
 * drawn, which clears the frame, runs one draw and counts the pixels that are not black. Tests
 * that swap shared state, such as a boat's skins or a registered animation, put it back in
 * finally.
 */
package org.syriro.modulus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.syriro.modulus.api.anim.WeaponAnimation;
import org.syriro.modulus.api.anim.WeaponAnimations;
import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.api.client.model.MetasequoiaObject;
import org.syriro.modulus.api.client.model.TransformType;
import org.syriro.modulus.api.client.model.WavefrontObject;
import org.syriro.modulus.client.ClientRenderHooks;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.anim.ReloadType;
import org.syriro.modulus.client.model.ModelGun;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.SkinType;
import org.syriro.modulus.common.tileentity.TileEntityItemHolder;
import org.syriro.modulus.common.type.BaseType;
import org.syriro.modulus.common.type.ContentPackType;
import org.syriro.modulus.common.vehicles.BoatType;
import org.syriro.modulus.common.vehicles.EntityBoat;
import org.syriro.modulus.common.vehicles.EntityGroundVehicle;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.utility.FlansClassLoader;
import org.syriro.modulus.utility.flan.InfoTypeFlans;

import standin.ClientStart;

public class ModelsTest {
    /**
     * Returns the GunType behind the gun item registered in GUN_TYPES under this name.
     */
    private static GunType gun(String name) {
        return ContentManager.GUN_TYPES.get(name).type;
    }

    /** K3: the pack's TMT gun model class is loaded at start and built into its parts. */
    @Test
    public void tmtGunModelBuiltIntoParts() {
        TestGame.client();
        ModelGun model = (ModelGun) gun("mp_gun").model;
        ModelRendererTurbo body = model.gunModel[0];
        // These counts come from the fixture pack's model class: the body part holds 16 vertices
        // and 12 faces, and the first slide part 8 vertices.
        assertEquals(16, body.vertices.size());
        assertEquals(12, body.faces.size());
        assertEquals(8, model.slideModel[0].vertices.size());
        assertEquals(2, body.field_78797_d, 0);
        assertEquals(-2, body.vertices.get(6).vector3D.field_72448_b, 1e-6);
    }

    /** S7: FLANSMOD and MODULUS model classes are remapped onto the mod's classes by their loaders, once each. */
    @Test
    public void oldFormatModelsRemapped() throws Exception {
        TestGame.client();
        File pack = new File(TestGame.MOD_DIR, "model_pack");
        // Only the sources go to a temporary folder. The compiled classes are written into the
        // model_pack folder under MOD_DIR.
        File src = Files.createTempDirectory("models").toFile();
        List<String> args = new ArrayList<>();
        // The same four classes are written once for each old package. Only the com.flansmod
        // ModelOld sets animationType in its constructor.
        for (String p : new String[]{"com.flansmod", "io.modworks.modulus"}) {
            boolean flans = p.startsWith("com");
            // Each old-package ModelGun and ModelRendererTurbo extends the mod's class of the same
            // name. ModelOld builds one part holding a single 4 by 2 by 1 box, which gives the 8
            // vertices checked below.
            args.add(source(src, p + ".client.model", "ModelGun", "public class ModelGun extends org.syriro.modulus.client.model.ModelGun {public EnumAnimationType animationType;}"));
            args.add(source(src, p + ".client.model", "EnumAnimationType", "public enum EnumAnimationType {BOLT}"));
            args.add(source(src, p + ".client.tmt", "ModelRendererTurbo", "public class ModelRendererTurbo extends org.syriro.modulus.client.tmt.ModelRendererTurbo {"
                    + "public ModelRendererTurbo(net.minecraft.client.model.ModelBase m, int u, int v, int w, int h) {super(m, u, v, w, h);}}"));
            args.add(source(src, p + ".client.model.mp", "ModelOld", "import " + p + ".client.model.*; import " + p + ".client.tmt.ModelRendererTurbo;"
                    + "public class ModelOld extends ModelGun {public ModelOld() {" + (flans ? "animationType = EnumAnimationType.BOLT;" : "")
                    + "gunModel = new ModelRendererTurbo[]{new ModelRendererTurbo(this, 0, 0, 32, 32)}; gunModel[0].addBox(0, 0, 0, 4, 2, 1);}}"));
        }
        // The options go before the source paths: Java 8 class files, output into the pack folder,
        // and the test's own class path so that the mod's classes resolve.
        args.addAll(0, Arrays.asList("--release", "8", "-d", pack.getPath(), "-cp", System.getProperty("java.class.path")));
        // An exit code of 0 from the system compiler means every source compiled.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        ((FlansClassLoader) ContentManager.flansClassLoader).flansTypes.put("com.flansmod.client.model.mp.Old", new InfoTypeFlans(2F));

        // mp.ModelOld is loaded once per content pack format. Only the FLANSMOD loader has the
        // InfoTypeFlans entry put in above, so its model gets scale 2 while the MODULUS one keeps
        // the default 1.
        for (ContentPackType format : new ContentPackType[]{ContentPackType.FLANSMOD, ContentPackType.MODULUS}) {
            GunType type = new GunType();
            type.contentPackType = format;
            ModelGun model = ExpansiveWeaponry.PROXY.loadModel("mp.ModelOld", "old", type, ModelGun.class);
            assertEquals(8, model.gunModel[0].vertices.size());
            // The direct superclass must be the mod's ModelGun, which shows that the old-package
            // ModelGun was remapped onto it.
            assertSame(ModelGun.class, model.getClass().getSuperclass());
            assertEquals(format == ContentPackType.FLANSMOD ? 2F : 1F, model.modelScale, 0);
            ClassLoader loader = format == ContentPackType.FLANSMOD ? ContentManager.flansClassLoader : ContentManager.modulusClassLoader;
            // Asking the format's loader for the same name again gives the identical class, so
            // each class is defined once per loader.
            assertSame(model.getClass(), loader.loadClass(model.getClass().getName()));
        }
    }

    /**
     * Writes a one-line Java source under root, in the folder that matches its package, and
     * returns its path for the compiler's argument list. For example, pkg a.b with name C gives
     * root/a/b/C.java.
     */
    private static String source(File root, String pkg, String name, String body) throws Exception {
        File file = new File(root, pkg.replace('.', '/') + "/" + name + ".java");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("package " + pkg + "; " + body).getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** K3: the OBJ and MQO files are parsed into their groups, the OBJ gun's model config is read. */
    @Test
    public void objAndMqoParsedWithConfig() {
        TestGame.client();
        WavefrontObject obj = (WavefrontObject) gun("mp_obj").modelObject;
        // The fixture OBJ has 5 vertices. Faces point at the shared vertex objects, so the fifth
        // vertex is the very instance used in the second group's second face.
        assertEquals(5, obj.vertices.size());
        assertEquals("body", obj.groupObjects.get(0).name);
        assertEquals(1, obj.groupObjects.get(0).faces.size());
        assertEquals(4, obj.groupObjects.get(0).faces.get(0).vertices.length);
        assertEquals(2, obj.groupObjects.get(1).faces.size());
        assertSame(obj.vertices.get(4), obj.groupObjects.get(1).faces.get(1).vertices[0]);

        // The MQO is checked the same way: 7 shared vertices, a group named stock second, and
        // faces that point at the shared vertex instances.
        MetasequoiaObject mqo = (MetasequoiaObject) gun("mp_mqo").modelObject;
        assertEquals(7, mqo.vertices.size());
        assertEquals("stock", mqo.groupObjects.get(1).name);
        assertEquals(2, mqo.groupObjects.get(0).faces.size());
        assertEquals(1, mqo.groupObjects.get(1).faces.size());
        assertSame(mqo.vertices.get(2), mqo.groupObjects.get(0).faces.get(0).vertices[0]);

        // The config is read for the OBJ gun: scale 2, slide lock on empty, a slide origin at y 2,
        // and a rotation at the head of the render transformations.
        GunModelConfig config = gun("mp_obj").gunModelConfig;
        assertEquals(2F, config.modelScale, 0);
        assertTrue(config.slideLockOnEmpty);
        assertEquals(2F, config.customOrigins.get("slide").y, 0);
        assertEquals(TransformType.ROTATE, config.renderTransformations.peek().type);
    }

    /** K3: reloadModels builds every model and config again. */
    @Test
    public void reloadModelsReplacesModels() {
        TestGame.client();
        // The old objects are kept so the asserts can show that the reload replaces them rather
        // than keeping them.
        Object tmt = gun("mp_gun").model;
        Object obj = gun("mp_obj").modelObject;
        Object config = gun("mp_obj").gunModelConfig;
        ExpansiveWeaponry.PROXY.reloadModels(false);
        assertNotSame(tmt, gun("mp_gun").model);
        assertTrue(gun("mp_gun").model instanceof ModelGun);
        assertNotSame(obj, gun("mp_obj").modelObject);
        assertNotSame(config, gun("mp_obj").gunModelConfig);
        // The rebuilt config comes from the same source, so its scale is still 2.
        assertEquals(2F, gun("mp_obj").gunModelConfig.modelScale, 0);
    }

    /** K3: the item holder keeps its type across NBT; what a container takes from it is handed out. */
    @Test
    public void itemHolderKeepsTypeAcrossNbt() {
        TestGame.game();
        TileEntityItemHolder holder = new TileEntityItemHolder(gun("mp_gun"));
        // The holder's type is written to NBT and read into a fresh holder, which must resolve it
        // back to the same GunType instance.
        NBTTagCompound nbt = holder.func_189515_b(new NBTTagCompound());
        TileEntityItemHolder read = new TileEntityItemHolder();
        read.func_145839_a(nbt);
        assertSame(gun("mp_gun"), read.type);
        holder.field_145850_b = TestGame.world();
        holder.func_70299_a(0, new ItemStack(ContentManager.AMMO_TYPES.get("rifle_mag"), 3));
        // From a stack of 3, taking 2 hands out 2. Taking 2 again hands out the single item left,
        // after which the holder reports itself empty.
        assertEquals(2, holder.func_70298_a(0, 2).func_190916_E());
        assertEquals(1, holder.func_70298_a(0, 2).func_190916_E());
        assertTrue(holder.func_191420_l());
    }

    /** K3: a boat is drawn with the texture of its skin. */
    @Test
    public void boatDrawnWithItsSkin() {
        Minecraft mc = TestGame.client();
        BaseType type = ContentManager.BOAT_TYPES.get("v9_boat").type;
        SkinType red = new SkinType();
        red.skin = "v9_red";
        // A second skin is appended to the shared boat type and the OBJ gun's model is borrowed.
        // Both are undone in finally so that other tests see the type unchanged.
        type.modelSkins = new SkinType[] {type.modelSkins[0], red};
        type.modelObject = gun("mp_obj").modelObject;
        try {
            EntityBoat boat = new EntityBoat(0, 64, 0, (BoatType) type, mc.field_71441_e);
            // Skin id 1 selects the appended red skin. The bound texture's path is built from
            // skins/boats and the skin name.
            boat.setSkinId(1);
            mc.func_175598_ae().func_78713_a(boat).func_76986_a(boat, 0, 0, 0, 0, 1);
            assertEquals("skins/boats/v9_red.png", mc.field_71446_o.getBoundTexture().func_110623_a());
        } finally {
            type.modelSkins = new SkinType[] {type.modelSkins[0]};
            type.modelObject = null;
        }
    }

    /** K3: a gun, a vehicle and an armor model are drawn against the display's GL context. */
    @Test
    public void gunVehicleArmorDrawn() {
        Minecraft mc = TestGame.client();
        EntityPlayerSP player = mc.field_71439_g;
        RenderSpecificHandEvent hand = new RenderSpecificHandEvent(EnumHand.MAIN_HAND, 1, 0, 0, 0, new ItemStack(ContentManager.GUN_TYPES.get("mp_gun")));
        MinecraftForge.EVENT_BUS.post(hand);
        // The mod's hand render handler must cancel this event for its gun.
        assertTrue(hand.isCanceled());

        EntityGroundVehicle car = new EntityGroundVehicle(player.field_70165_t, player.field_70163_u, player.field_70161_v,
                ContentManager.VEHICLE_TYPES.get("mp_car").type, mc.field_71441_e);
        // The car is spawned at the player's position and ticked once before the world-last
        // render, which must light some pixels. The car is removed afterwards.
        mc.field_71441_e.func_72838_d(car);
        TestGame.tick(1);
        assertTrue(drawn(() -> MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(mc.field_71438_f, 1))) > 0);
        mc.field_71441_e.func_72900_e(car);

        Runnable drawPlayer = () -> mc.func_175598_ae().func_78713_a(player).func_76986_a(player, 0, 0, 0, 0, 1);
        // The player is drawn bare and then with the vest. More lit pixels with the vest show the
        // armor model was drawn, and the chest slot is emptied again afterwards.
        int bare = drawn(drawPlayer);
        player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ContentManager.ARMOR_TYPES.get("mp_vest")));
        int dressed = drawn(drawPlayer);
        player.func_184201_a(EntityEquipmentSlot.CHEST, ItemStack.field_190927_a);
        assertTrue(dressed > bare);
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
    }

    /** K3: a box-model gun drawn while reloading plays the reload animation its model's config names. */
    @Test
    public void boxModelGunPlaysReloadAnimation() {
        Minecraft mc = TestGame.client();
        // The model config names the reload animation. Its registered animation is swapped for one
        // that counts calls and is put back in finally.
        GunModelConfig config = ((ModelGun) gun("mp_gun").model).getConfig();
        WeaponAnimation original = WeaponAnimations.getAnimation(config.reloadAnimation);
        int[] played = {0};
        WeaponAnimations.registerAnimation(config.reloadAnimation, new WeaponAnimation() {
            @Override
            public void onGunAnimation(float tiltProgress, AnimStateMachine anim) {
                played[0]++;
            }
        });
        try {
            // A full reload is triggered on the player's animation machine, then one hand render
            // is posted, which must call the counting animation exactly once.
            ClientRenderHooks.getAnimMachine(mc.field_71439_g).triggerReload(2, 1, gun("mp_gun"), ReloadType.FULL, true);
            MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(EnumHand.MAIN_HAND, 1, 0, 0, 0, new ItemStack(ContentManager.GUN_TYPES.get("mp_gun"))));
        } finally {
            WeaponAnimations.registerAnimation(config.reloadAnimation, original);
            TestGame.tick(5);
        }
        assertEquals(1, played[0]);
    }

    /**
     * Counts the pixels that differ from black after one draw. Both matrices are reset, the frame
     * is cleared to black, and the whole ClientStart-sized frame is read back as RGBA bytes.
     */
    private static int drawn(Runnable draw) {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        draw.run();
        ByteBuffer pixels = BufferUtils.createByteBuffer(ClientStart.WIDTH * ClientStart.HEIGHT * 4);
        GL11.glReadPixels(0, 0, ClientStart.WIDTH, ClientStart.HEIGHT, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        int count = 0;
        // Steps 4 bytes per pixel and ORs red, green and blue while ignoring alpha. A pixel with
        // bytes 0, 0, 3 counts; one with 0, 0, 0 does not.
        for (int i = 0; i < pixels.capacity(); i += 4) {
            count += (pixels.get(i) | pixels.get(i + 1) | pixels.get(i + 2)) != 0 ? 1 : 0;
        }
        return count;
    }
}
