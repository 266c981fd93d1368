/*
 * Client screen for a gun workbench. Each page shows one crafting type as a scrollable, selectable
 * list of craft options on the left and a detail pane for the selected option on the right.
 * Pressing the "Craft" button sends a PacketCraftItem to the server. The page index is static, so
 * it survives between openings, and each page load posts a RenderGunCraftingEvent on a clone and
 * adopts whatever type the event returns. The background draw runs the list's drag state machine,
 * clamps scrolling, draws rows and scrollbar under a scissor, then draws the pane, which also
 * decides the craft button's flag; wheel and key input only change fields that the next draw
 * reads.
 */
package org.syriro.modulus.client.gui;

import java.awt.Color;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ReportedException;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.ModConfig;
import org.syriro.modulus.api.event.RenderGunCraftingEvent;
import org.syriro.modulus.client.anim.AnimStateMachine;
import org.syriro.modulus.client.model.objects.CustomItemRenderType;
import org.syriro.modulus.common.container.ContainerGunWorkbench;
import org.syriro.modulus.common.guns.ItemGun;
import org.syriro.modulus.common.type.CraftingType;
import org.syriro.modulus.common.type.JsonItemStack;
import org.syriro.modulus.init.ContentManager;
import org.syriro.modulus.network.PacketCraftItem;
import org.syriro.modulus.proxy.ClientProxy;

public class GuiGunWorkbench extends GuiContainer {

    private final ResourceLocation background = new ResourceLocation("exw", "textures/gui/crafting_new.png");
    private final Minecraft client = Minecraft.func_71410_x();
    private final EntityPlayer player;
    // Size of list
    private int size = 0;
    /**
     * Row pitch in pixels; contentHeight is size times this, and click hit-testing divides by it.
     */
    private final int slotHeight = 15;
    /**
     * Recomputed on every background draw from size, so it follows page changes without extra
     * bookkeeping.
     */
    private int contentHeight;
    /**
     * Width of the list including the 6-pixel scrollbar at its right edge.
     */
    private final int listWidth = 58;
    /**
     * top, bottom and left are set by each background draw; the wheel handler reads the values
     * left by the most recent draw.
     */
    private int top;
    private int bottom;
    private int left;
    // Draggable list
    private float scrollFactor;
    /**
     * Index of the highlighted row in currentType.crafting, or -1 when none is selected; the craft
     * button and the pane both key off it.
     */
    private int selectedIndex = -1;
    /**
     * Drag state: -1 means the button is up and the next press may start a drag, -2 means the
     * press began outside the list and is ignored until release, and zero or more is the Y of the
     * last dragged frame. Starting at -2 ignores a press still held as the screen opens.
     */
    private float initialMouseClickY = -2.0F;
    /**
     * Pixels the content is shifted up; it can go negative for short lists, which
     * applyScrollLimits uses to push them down.
     */
    private float scrollDistance;
    // Paging
    private static int currentTypeIndex = 0;
    /**
     * Fixed when the class is loaded; the paging bounds compare against this count.
     */
    private static final int typesTotal = ContentManager.CRAFTING_TYPES.size();
    // Crafting type
    private CraftingType currentType;
    /**
     * Accumulated yaw in degrees for the spinning gun preview.
     */
    private float rot;

    public GuiGunWorkbench(Container inventorySlotsIn, EntityPlayer player) {
        super(inventorySlotsIn);
        // Panel width and height, used for the background blit and for placing the right-hand
        // arrow.
        field_146999_f = 222;
        field_147000_g = 227;
        this.player = player;

        // With no crafting types, currentType stays null and size stays 0, so the list draws no
        // rows.
        if (ContentManager.CRAFTING_TYPES.isEmpty()) {
            return;
        }

        // Uses the static page index, which may come from an earlier opening.
        CraftingType type = ContentManager.CRAFTING_TYPES.get(currentTypeIndex);
        // Listeners get a clone. Whatever type the event holds afterwards is what this screen
        // shows, counts the rows of and crafts from.
        RenderGunCraftingEvent renderGunCraftingEvent = new RenderGunCraftingEvent((CraftingType) type.clone());
        MinecraftForge.EVENT_BUS.post(renderGunCraftingEvent);
        currentType = renderGunCraftingEvent.getCraftingType();
        // Row count cached for hit-testing, drawing and key navigation.
        size = currentType.crafting.size();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Inserted at index 0 so the craft button is get(0); the arrows are appended, and the rest
        // of the class expects them at get(1) and get(2).
        field_146292_n.add(0, new GuiButton(0, field_147003_i + 174, field_147009_r + 23, 40, 20, "Craft"));
        field_146292_n.add(new GuiButton(1, field_147003_i + 8, field_147009_r + 3, 20, 20, "<"));
        field_146292_n.add(new GuiButton(2, field_147003_i + field_146999_f - 73, field_147009_r + 3, 20, 20, ">"));

        // The craft button starts off while nothing is selected; drawPane sets it once a row is
        // chosen.
        if (this.selectedIndex == -1)
            field_146292_n.get(0).field_146124_l = false;

        // Arrows start off at the ends of the range, e.g. on the first page "<", and with a single
        // type ">" as well.
        if (currentTypeIndex - 1 < 0) {
            field_146292_n.get(1).field_146124_l = false;
        }

        if (currentTypeIndex + 1 >= typesTotal) {
            field_146292_n.get(2).field_146124_l = false;
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(background);
        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        RenderHelper.func_74518_a();

        // The list view spans 98 pixels, from guiTop+39 to guiTop+137.
        left = this.field_147003_i + 8;
        top = this.field_147009_r + 26 + 13;
        bottom = this.field_147009_r + 124 + 13;

        // E.g. 10 options give 150 pixels of content against a 98-pixel view.
        contentHeight = size * slotHeight;

        boolean hovering = mouseX >= this.left && mouseX <= this.left + this.listWidth
                && mouseY >= this.top && mouseY <= this.bottom;

        int scrollBarWidth = 6;

        final int scrollBarRight = this.left + this.listWidth;
        final int scrollBarLeft = scrollBarRight - scrollBarWidth;
        // Rows end one pixel left of the scrollbar, so a press on the bar never selects a row.
        final int entryRight = scrollBarLeft - 1;
        final int viewHeight = this.bottom - this.top;

        int border = 4;

        // On the first frame of a press inside the list, pick a row and choose the drag factor; on
        // later frames move the content by the mouse's Y change times that factor.
        if (Mouse.isButtonDown(0)) {
            if (this.initialMouseClickY == -1.0F) {
                if (hovering) {
                    // Converts the mouse to content coordinates matching the row layout below.
                    // Example: top 100, mouseY 120, no scroll gives 20 + 0 - 4 = 16, and 16 / 15
                    // selects row 1, whose entry starts at 104 + 15 = 119.
                    int mouseListY = (mouseY - this.top) + (int) this.scrollDistance - border;

                    int slotIndex = mouseListY / slotHeight;

                    // mouseListY >= 0 is checked on its own because integer division rounds -1
                    // through -14 to row 0.
                    if (mouseX <= entryRight && slotIndex >= 0 && mouseListY >= 0 && slotIndex < size) {
                        this.elementClicked(slotIndex);
                    }

                    if (mouseX >= scrollBarLeft && mouseX <= scrollBarRight) {
                        // Dragging the thumb moves the content further than the mouse, with the
                        // opposite sign to row dragging. Example with 10 rows: scrollHeight 150 -
                        // 98 - 4 = 48, thumb 98*98/150 = 64, factor -1 / (34 / 48) ≈ -1.41, so
                        // moving the thumb 10 pixels down scrolls about 14 pixels.
                        this.scrollFactor = -1.0F;
                        int scrollHeight = this.contentHeight - viewHeight - border;

                        // Kept at least 1 so the ratio keeps its sign when the content is shorter
                        // than the view.
                        if (scrollHeight < 1) {
                            scrollHeight = 1;
                        }

                        int thumbSize = (int) ((float) (viewHeight * viewHeight)
                                / (float) this.contentHeight);

                        // The thumb is held between 32 pixels and the view height minus both
                        // borders, 90.
                        if (thumbSize < 32) {
                            thumbSize = 32;
                        }

                        if (thumbSize > viewHeight - border * 2) {
                            thumbSize = viewHeight - border * 2;
                        }

                        this.scrollFactor /= (float) (viewHeight - thumbSize)
                                / (float) scrollHeight;
                    } else {
                        // Over the rows the content follows the pointer: dragging down 10 pixels
                        // lowers scrollDistance by 10.
                        this.scrollFactor = 1.0F;
                    }

                    // Storing the Y also moves the state off -1, so this block does not run again
                    // until release.
                    this.initialMouseClickY = mouseY;
                } else {
                    this.initialMouseClickY = -2.0F;
                }
            } else if (this.initialMouseClickY >= 0.0F) {
                this.scrollDistance -= (mouseY - this.initialMouseClickY) * this.scrollFactor;
                this.initialMouseClickY = mouseY;
            }
        } else {
            // Release rearms press handling for the next frame.
            this.initialMouseClickY = -1.0F;
        }
        // Clamps after both the drag above and any wheel change since the last frame.
        this.applyScrollLimits();

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder tessBuffer = tess.func_178180_c();
        ScaledResolution res = new ScaledResolution(this.client);
        // Window pixels per GUI pixel; glScissor takes window pixels with its origin at the
        // bottom-left, hence the Y flip below.
        double scaleW = this.client.field_71443_c / res.func_78327_c();
        double scaleH = this.client.field_71440_d / res.func_78324_d();

        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor((int) (this.left * scaleW),
                (int) (this.client.field_71440_d - (this.bottom * scaleH)),
                (int) (this.listWidth * scaleW), (int) (viewHeight * scaleH));

        // Screen Y of row 0; rows start 4 pixels below the view top.
        int baseY = (this.top + border) - (int) this.scrollDistance;
        // Positive only when content plus border overflows the view; gates the scrollbar and
        // narrows the highlight.
        final int extraHeight = (this.contentHeight + border) - viewHeight;

        for (int slotIdx = 0; slotIdx < size; slotIdx++) {
            int entryTop = baseY + slotIdx * this.slotHeight;
            int slotBuffer = this.slotHeight - border;

            // Rows wholly outside the view are skipped; partly visible ones are drawn and cut by
            // the scissor.
            if (entryTop > this.bottom || entryTop + slotBuffer < this.top) {
                continue;
            }

            if (this.isSelected(slotIdx)) {
                int min = this.left;
                // The highlight stops before the scrollbar only when one is drawn.
                int max = extraHeight > 0 ? entryRight + 1 : scrollBarRight;

                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.func_179090_x();
                // A grey quad 2 pixels beyond the row, then a black quad 1 pixel inside it,
                // leaving a 1-pixel grey frame.
                tessBuffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
                tessBuffer.func_181662_b(min, entryTop + slotBuffer + 2, 0.0D)
                        .func_187315_a(0.0D, 1.0D).func_181669_b(128, 128, 128, 255).func_181675_d();
                tessBuffer.func_181662_b(max, entryTop + slotBuffer + 2, 0.0D)
                        .func_187315_a(1.0D, 1.0D).func_181669_b(128, 128, 128, 255).func_181675_d();
                tessBuffer.func_181662_b(max, entryTop - 2, 0.0D).func_187315_a(1.0D, 0.0D)
                        .func_181669_b(128, 128, 128, 255).func_181675_d();
                tessBuffer.func_181662_b(min, entryTop - 2, 0.0D).func_187315_a(0.0D, 0.0D)
                        .func_181669_b(128, 128, 128, 255).func_181675_d();
                tessBuffer.func_181662_b(min + 1, entryTop + slotBuffer + 1, 0.0D).func_187315_a(0.0D, 1.0D)
                        .func_181669_b(0, 0, 0, 255).func_181675_d();
                tessBuffer.func_181662_b(max - 1, entryTop + slotBuffer + 1, 0.0D).func_187315_a(1.0D, 1.0D)
                        .func_181669_b(0, 0, 0, 255).func_181675_d();
                tessBuffer.func_181662_b(max - 1, entryTop - 1, 0.0D).func_187315_a(1.0D, 0.0D).func_181669_b(0, 0, 0, 255)
                        .func_181675_d();
                tessBuffer.func_181662_b(min + 1, entryTop - 1, 0.0D).func_187315_a(0.0D, 0.0D).func_181669_b(0, 0, 0, 255)
                        .func_181675_d();
                tess.func_78381_a();
                GlStateManager.func_179098_w();
            }

            drawSlot(slotIdx, entryTop);
        }

        GlStateManager.func_179097_i();

        if (extraHeight > 0) {
            // Thumb length is proportional to the visible share, clamped the same way as in the
            // drag code.
            int height = (viewHeight * viewHeight) / this.contentHeight;

            if (height < 32) {
                height = 32;
            }

            if (height > viewHeight - border * 2) {
                height = viewHeight - border * 2;
            }

            // Maps scroll to thumb travel. Example with 10 rows: extraHeight 150 + 4 - 98 = 56,
            // thumb 64, so at full scroll 56 * 34 / 56 = 34 and the thumb ends at top + 98, the
            // list bottom.
            int barTop = ((int) this.scrollDistance * (viewHeight - height)) / extraHeight + this.top;

            if (barTop < this.top) {
                barTop = this.top;
            }

            GlStateManager.func_179090_x();
            // Black track over the full bar height.
            tessBuffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
            tessBuffer.func_181662_b(scrollBarLeft, this.bottom, 0.0D).func_187315_a(0.0D, 1.0D).func_181669_b(0, 0, 0, 255)
                    .func_181675_d();
            tessBuffer.func_181662_b(scrollBarRight, this.bottom, 0.0D).func_187315_a(1.0D, 1.0D).func_181669_b(0, 0, 0, 255)
                    .func_181675_d();
            tessBuffer.func_181662_b(scrollBarRight, this.top, 0.0D).func_187315_a(1.0D, 0.0D).func_181669_b(0, 0, 0, 255)
                    .func_181675_d();
            tessBuffer.func_181662_b(scrollBarLeft, this.top, 0.0D).func_187315_a(0.0D, 0.0D).func_181669_b(0, 0, 0, 255)
                    .func_181675_d();
            tess.func_78381_a();

            // Grey thumb, then a lighter quad one pixel shorter and narrower over it, leaving a
            // darker bottom and right edge.
            tessBuffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
            tessBuffer.func_181662_b(scrollBarLeft, barTop + height, 0.0D).func_187315_a(0.0D, 1.0D)
                    .func_181669_b(128, 128, 128, 255).func_181675_d();
            tessBuffer.func_181662_b(scrollBarRight, barTop + height, 0.0D).func_187315_a(1.0D, 1.0D)
                    .func_181669_b(128, 128, 128, 255).func_181675_d();
            tessBuffer.func_181662_b(scrollBarRight, barTop, 0.0D).func_187315_a(1.0D, 0.0D)
                    .func_181669_b(128, 128, 128, 255).func_181675_d();
            tessBuffer.func_181662_b(scrollBarLeft, barTop, 0.0D).func_187315_a(0.0D, 0.0D).func_181669_b(128, 128, 128, 255)
                    .func_181675_d();
            tess.func_78381_a();

            tessBuffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
            tessBuffer.func_181662_b(scrollBarLeft, barTop + height - 1, 0.0D).func_187315_a(0.0D, 1.0D)
                    .func_181669_b(192, 192, 192, 255).func_181675_d();
            tessBuffer.func_181662_b(scrollBarRight - 1, barTop + height - 1, 0.0D)
                    .func_187315_a(1.0D, 1.0D)
                    .func_181669_b(192, 192, 192, 255).func_181675_d();
            tessBuffer.func_181662_b(scrollBarRight - 1, barTop, 0.0D).func_187315_a(1.0D, 0.0D)
                    .func_181669_b(192, 192, 192, 255).func_181675_d();
            tessBuffer.func_181662_b(scrollBarLeft, barTop, 0.0D).func_187315_a(0.0D, 0.0D)
                    .func_181669_b(192, 192, 192, 255).func_181675_d();
            tess.func_78381_a();
        }

        // Undoes the list's render state; the scissor is switched off here so the pane is not
        // clipped to the list.
        GlStateManager.func_179098_w();
        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179141_d();
        GlStateManager.func_179084_k();
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
        RenderHelper.func_74519_b();

        // Page counter such as "2/5", shown only in debug mode.
        if (ModConfig.INSTANCE.debugMode)
            field_146289_q.func_175063_a(currentTypeIndex + 1 + "/" + ContentManager.CRAFTING_TYPES.size(), field_147003_i + 180, field_147009_r + 5, Color.WHITE.getRGB());

        // Draws item info panel
        if (this.selectedIndex >= 0)
            drawPane(this.selectedIndex, mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // The craft button's flag is false whenever selectedIndex is -1 (initGui and updatePage),
        // so the index is valid here; only the result of the selected option is sent.
        if (button.field_146127_k == 0 && button.field_146124_l) {
            ExpansiveWeaponry.NETWORK.sendToServer(new PacketCraftItem(currentType.crafting.get(this.selectedIndex).craftingResult));
        } else if (button.field_146127_k == 1 && button.field_146124_l) {
            // Back or go to first page if holding shift
            if (this.func_146272_n()) {
                currentTypeIndex = 0;
            } else {
                currentTypeIndex--;
            }

            // The flag checks above keep the index in range, since updatePage switches off each
            // arrow at its end of the range.
            updatePage();
        } else if (button.field_146127_k == 2 && button.field_146124_l) {
            // Next or go to last page if holding shift
            if (this.func_146272_n()) {
                currentTypeIndex = ContentManager.CRAFTING_TYPES.size() - 1;
            } else {
                currentTypeIndex++;
            }

            updatePage();
        }
    }

    /**
     * Loads the page through the same clone-and-event path as the constructor. scrollDistance is
     * kept and re-clamped on the next draw.
     */
    private void updatePage() {
        // The craft button goes off because the selection is cleared below.
        this.field_146292_n.get(0).field_146124_l = false;
        this.field_146292_n.get(1).field_146124_l = currentTypeIndex - 1 > -1;
        this.field_146292_n.get(2).field_146124_l = currentTypeIndex + 1 < typesTotal;

        CraftingType type = ContentManager.CRAFTING_TYPES.get(currentTypeIndex);
        this.selectedIndex = -1;
        RenderGunCraftingEvent renderGunCraftingEvent = new RenderGunCraftingEvent((CraftingType) type.clone());
        MinecraftForge.EVENT_BUS.post(renderGunCraftingEvent);
        currentType = renderGunCraftingEvent.getCraftingType();
        size = currentType.crafting.size();
    }

    /**
     * Example with 10 rows: 150 - 94 = 56 is the largest scroll. With 3 rows, 45 - 94 = -49 halves
     * to -24; the upper clamp runs last and overrides the zero floor, so scrollDistance ends at
     * -24 and the short list shifts 24 pixels down.
     */
    private void applyScrollLimits() {
        int listHeight = this.contentHeight - (this.bottom - this.top - 4);

        if (listHeight < 0) {
            listHeight /= 2;
        }

        if (this.scrollDistance < 0.0F) {
            this.scrollDistance = 0.0F;
        }

        if (this.scrollDistance > listHeight) {
            this.scrollDistance = listHeight;
        }
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();

        // Event coordinates are window pixels with Y from the bottom; these lines convert them to
        // GUI coordinates with Y from the top.
        int mouseX = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        int mouseY = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;

        boolean hovering = mouseX >= this.left && mouseX <= this.left + this.listWidth
                && mouseY >= this.top && mouseY <= this.bottom;

        if (!hovering) {
            return;
        }

        // Each 120 units of wheel delta move half a row, 7.5 pixels, and a positive delta scrolls
        // toward the top; clamping waits for the next background draw.
        int scroll = Mouse.getEventDWheel();

        if (scroll != 0) {
            this.scrollDistance += (-1 * scroll / 120.0F) * this.slotHeight / 2.0F;
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The arrow labels change while func_146272_n() is true, matching the jump-to-end paging;
        // they are set after super has drawn the buttons, so a change shows from the next frame.
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.field_146292_n.get(1).field_146126_j = this.func_146272_n() ? "<<" : "<";
        this.field_146292_n.get(2).field_146126_j = this.func_146272_n() ? ">>" : ">";
        this.func_191948_b(mouseX, mouseY);
    }

    /**
     * Only stores the index; the pane and craft button react on the next draw.
     */
    private void elementClicked(int slotIndex) {
        this.selectedIndex = slotIndex;
    }

    private boolean isSelected(int slotIdx) {
        return slotIdx == this.selectedIndex;
    }

    /**
     * Draws one row's label at left+3, white when selected. A null option fails fast with the type
     * and index, and any error while resolving the name becomes a crash report naming the content
     * pack.
     */
    private void drawSlot(int slotIdx, int slotTop) {
        CraftingType.CraftOption craftOption = currentType.crafting.get(slotIdx);

        if (craftOption == null)
            throw new IllegalArgumentException(String.format("CraftOption is null: %1$s (index: %2$s)", currentType.internalName, slotIdx));

        FontRenderer fontRenderer = this.field_146289_q;

        try {
            String name;

            // Unresolvable results still get a row, labelled in dark red.
            if (craftOption.craftingResult.isInvalid()) {
                name = TextFormatting.DARK_RED + "Not Found";
            } else {
                // A configured displayName overrides the stack's own name.
                name = craftOption.displayName != null ? craftOption.displayName : craftOption.craftingResult.toItemStack().func_82833_r();
            }

            fontRenderer.func_78276_b(name, left + 3, slotTop + 2, slotIdx == selectedIndex ? Color.WHITE.getRGB() : Color.LIGHT_GRAY.getRGB());
        } catch (Exception ex) {
            final CrashReport crashReport = CrashReport.func_85055_a(ex, "Rendering gun workbench");
            final CrashReportCategory category = crashReport.func_85058_a("Render details");
            category.func_71507_a("Notice", "This crash was caused by an improperly configured content pack. This is NOT a bug in Expansive Weaponry.");
            // Detail values are suppliers, evaluated only when the report is written.
            category.func_189529_a("Screen name", () -> GuiGunWorkbench.this.getClass().getCanonicalName());
            category.func_189529_a("Content pack", () -> currentType.contentPack);
            category.func_189529_a("Content item", () -> craftOption.craftingResult.id);
            throw new ReportedException(crashReport);
        }
    }

    /**
     * Draws the preview, title and materials of the selected option while working out canCraft. As
     * its last step it sets the craft button's flag: true when canCraft held, or when the player's
     * field_75098_d flag is set and the result is valid, since && binds before ||.
     */
    private void drawPane(int slotIdx, int mouseX, int mouseY, float partialTicks) {
        CraftingType.CraftOption craftOption = currentType.crafting.get(slotIdx);
        boolean canCraft = true;

        // An unresolvable result shows only its raw id and cannot be crafted.
        if (craftOption.craftingResult.isInvalid()) {
            drawTitleTrimmed(craftOption.craftingResult.id);
            canCraft = false;
        } else {
            ItemStack stackResult = craftOption.craftingResult.toItemStack();

            // Hacky renderer, but it works
            if (stackResult.func_77973_b() instanceof ItemGun) {
                GlStateManager.func_179094_E();
                ScaledResolution res = new ScaledResolution(this.client);
                double scaleW = this.client.field_71443_c / res.func_78327_c();
                double scaleH = this.client.field_71440_d / res.func_78324_d();
                GL11.glEnable(GL11.GL_SCISSOR_TEST);
                // Clips the model to a square of 97 GUI pixels from guiLeft+71, rising from the
                // list bottom, with the side multiplied by res.func_78325_e().
                GL11.glScissor((int) ((this.field_147003_i + 71) * scaleW), (int) (this.client.field_71440_d - (this.bottom * scaleH)), (97) * res.func_78325_e(), (97) * res.func_78325_e());
                GlStateManager.func_179124_c(1.0F, 1.0F, 1.0F);
                GlStateManager.func_179109_b(this.field_147003_i + 71, this.field_147009_r + 40, 100.0F);
                GlStateManager.func_179094_E();
                // rot advances half a degree per frame, reversed while func_146272_n() is true;
                // the partial-tick blend adds at most that half degree.
                final float prevRot = rot;
                rot += this.func_146272_n() ? -0.5f : 0.5f;
                // The negative X scale mirrors the model, which is then offset, tipped 160 degrees
                // about X and yawed by -10 plus rot.
                GlStateManager.func_179152_a(-50.0f, 50.0f, 50.0f);
                GlStateManager.func_179137_b(-0.95D, 1.0D, 0.0D);
                GlStateManager.func_179114_b(160f, 1.0F, 0.0F, 0.0F);
                GlStateManager.func_179114_b(-10f + (prevRot + (rot - prevRot) * partialTicks), 0, 1, 0);
                ClientProxy.gunRenderer.renderGun(CustomItemRenderType.ENTITY, stackResult, new AnimStateMachine(), ((ItemGun) stackResult.func_77973_b()).type);
                GlStateManager.func_179121_F();
                GL11.glDisable(GL11.GL_SCISSOR_TEST);
                GlStateManager.func_179121_F();
            } else {
                GL11.glPushMatrix();
                // Coordinates are divided by the scale so the 3x item lands near guiLeft+95,
                // guiTop+44; truncation can shift it left or up by up to 2 pixels, e.g. guiLeft
                // 101 gives 196 / 3 = 65, drawn at 195.
                GL11.glScalef(3.0f, 3.0f, 3.0f);
                this.field_146296_j.func_184391_a(this.field_146297_k.field_71439_g, stackResult, (this.field_147003_i + 95) / 3, (this.field_147009_r + 28 + 16) / 3);
                GL11.glPopMatrix();
            }

            GlStateManager.func_179140_f();

            // Item name
            drawTitleTrimmed(stackResult.func_82833_r());

            // Materials
            JsonItemStack[] requiredItems = craftOption.requiredItems;

            if (requiredItems != null) {
                final int offsetX = 72;
                final int offsetY = 118;

                for (int i = 0; i < requiredItems.length; i++) {
                    // Ingredients sit in a row of 18-pixel cells starting at guiLeft+72,
                    // guiTop+118.
                    int posX = this.field_147003_i + offsetX + i * 18;
                    int posY = this.field_147009_r + offsetY;
                    final JsonItemStack jsonItemStack = requiredItems[i];

                    // An unresolved ingredient is logged on every draw and skipped, without
                    // blocking crafting.
                    if (jsonItemStack.isInvalid()) {
                        ExpansiveWeaponry.LOGGER.error("Item \"{}\" was not found for crafting", jsonItemStack);
                    } else {
                        ItemStack stack = jsonItemStack.toItemStack();
                        RenderHelper.func_74520_c();
                        this.field_146296_j.func_184391_a(this.field_146297_k.field_71439_g, stack, posX, posY);
                        String text = null;

                        // A missing ingredient shows its required count in red and blocks
                        // crafting.
                        if (!ContainerGunWorkbench.hasStack(stack, player)) {
                            text = TextFormatting.RED.toString() + stack.func_190916_E();
                            canCraft = false;
                        }

                        this.field_146296_j.func_180453_a(this.field_146289_q, stack, this.field_147003_i + offsetX + i * 18, this.field_147009_r + offsetY, text);
                    }
                }

                // Tooltips are drawn in a second pass so no later icon is painted over them.
                for (int i = 0; i < requiredItems.length; i++) {
                    int posX = this.field_147003_i + offsetX + i * 18;
                    int posY = this.field_147009_r + offsetY;
                    final JsonItemStack jsonItemStack = requiredItems[i];

                    if (!jsonItemStack.isInvalid()) {
                        ItemStack stack = jsonItemStack.toItemStack();
                        if (this.isMouseInRegion(posX, posY, 16, 16, mouseX, mouseY))
                            this.func_146285_a(stack, mouseX, mouseY);
                    }
                }
            } else {
                // An option with no ingredient list leaves canCraft false.
                canCraft = false;
            }
        }

        // Update craft button
        this.field_146292_n.get(0).field_146124_l = canCraft || player.field_71075_bZ.field_75098_d && !craftOption.craftingResult.isInvalid();
    }

    /**
     * Adds a 1-pixel margin: for a 16-pixel icon at x, hits run from x-1 through x+16.
     */
    private boolean isMouseInRegion(int rectX, int rectY, int rectWidth, int rectHeight, int pointX, int pointY) {
        return pointX >= rectX - 1 && pointX < rectX + rectWidth + 1 && pointY >= rectY - 1 && pointY < rectY + rectHeight + 1;
    }

    private void drawTitleTrimmed(String str) {
        // Trims to 88 pixels; the appended "..." can run past that width.
        String trimmed = this.field_146289_q.func_78269_a(str, 88);

        if (trimmed.length() != str.length())
            trimmed += "...";

        field_146289_q.func_175065_a(trimmed, this.field_147003_i + 72, this.field_147009_r + 26, Color.WHITE.getRGB(), true);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        super.func_73869_a(typedChar, keyCode);

        // Up stops at row 0 and does nothing with no selection, while Down from -1 selects row 0.
        // Left and Right page like the arrows but never jump to the ends.
        if (keyCode == Keyboard.KEY_UP && selectedIndex > 0) {
            selectedIndex--;
        } else if (keyCode == Keyboard.KEY_DOWN && selectedIndex < size - 1) {
            selectedIndex++;
        } else if (keyCode == Keyboard.KEY_LEFT && currentTypeIndex > 0) {
            currentTypeIndex--;
            updatePage();
        } else if (keyCode == Keyboard.KEY_RIGHT && currentTypeIndex < typesTotal - 1) {
            currentTypeIndex++;
            updatePage();
        }
    }
}
