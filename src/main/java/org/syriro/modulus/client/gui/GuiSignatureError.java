/*
 * Shows a full-screen red warning that the mod's jar signature could not be verified, with a
 * Continue button that returns to the screen passed in. The tail of the last sentence acts as a
 * link. Each render pass recomputes its horizontal bounds into linkStartX and linkWidth, and
 * isMouseInLink reads those fields for the hover tooltip and for clicks, so click detection uses
 * the bounds from the most recent frame. A left click on the link opens the download page through
 * java.awt.Desktop, and any failure is logged instead of thrown.
 */
package org.syriro.modulus.client.gui;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiErrorScreen;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.syriro.modulus.ExpansiveWeaponry;

/**
 * Invalid signature warning screen.
 */
public class GuiSignatureError extends GuiErrorScreen {
    private final Minecraft client = Minecraft.func_71410_x();
    /**
     * Screen shown again when any button is pressed.
     */
    private final GuiScreen parent;
    /**
     * Left edge and pixel width of the link text, written during rendering and read by
     * isMouseInLink.
     */
    private float linkStartX;
    private float linkWidth;

    public GuiSignatureError(final GuiScreen parent) {
        // The superclass title and message stay null; this render method draws its own text and
        // never calls the superclass render.
        super(null, null);
        this.parent = parent;
    }

    @Override
    public void func_73866_w_() {
        // Clearing first keeps repeated initialisation, such as after a resize, from stacking
        // duplicate buttons.
        this.field_146292_n.clear();
        // Centred by subtracting half of the button's default 200-pixel width.
        this.field_146292_n.add(new GuiButton(0, this.field_146294_l / 2 - 100, 160, "Continue"));
    }

    @Override
    public void func_73863_a(final int mouseX, final int mouseY, final float partialTicks) {
        this.func_73733_a(0, 0, this.field_146294_l, this.field_146295_m, 0xFF402020, 0xFF501010);
        this.func_73732_a(this.field_146289_q, "Invalid Signature: Expansive Weaponry", this.field_146294_l / 2, 90, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, "Expansive Weaponry's jar file signature could not be verified.", this.field_146294_l / 2, 110, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, "The mod may have been modified from its original state.", this.field_146294_l / 2, 120, 0xFFFFFF);

        String lastLine = "Please consider re-downloading the mod from " + TextFormatting.GOLD + "official sources" + TextFormatting.RESET + ".";
        // Starts at the left edge of the whole centred line, then moves right past the plain
        // prefix to reach the gold part.
        this.linkStartX = this.field_146294_l / 2 - this.field_146289_q.func_78256_a(lastLine) / 2;
        // Splits the line where the gold formatting code begins; everything from there on is the
        // link.
        final int index = lastLine.indexOf(TextFormatting.GOLD.toString());
        this.field_146289_q.func_175063_a(lastLine.substring(0, index), this.linkStartX, 130, 0xFFFFFF);
        this.linkStartX += this.field_146289_q.func_78256_a(lastLine.substring(0, index));
        this.linkWidth = this.field_146289_q.func_78256_a(lastLine.substring(index));
        if (mouseX >= this.linkStartX && mouseY >= 130 && mouseX <= this.linkStartX + this.linkWidth && mouseY < 140) {
            // Skips the two-character gold code so the hovered link shows blue and underlined
            // instead of gold.
            final TextComponentString textComponent = new TextComponentString(lastLine.substring(index + 2));
            textComponent.func_150256_b().func_150228_d(true);
            textComponent.func_150256_b().func_150238_a(TextFormatting.BLUE);
            lastLine = textComponent.func_150254_d();
        } else {
            // Without hover, the link keeps its gold code.
            lastLine = lastLine.substring(index);
        }
        this.field_146289_q.func_175063_a(lastLine, this.linkStartX, 130, 0xFFFFFF);

        for (final GuiButton guiButton : this.field_146292_n) {
            guiButton.func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
        }

        // Drawn after the buttons so the tooltip overlays them.
        if (this.isMouseInLink(mouseX, mouseY)) {
            this.func_146283_a(Arrays.asList(TextFormatting.AQUA + "Official Sources", TextFormatting.GRAY + "https://mod-downloads.example/downloads", TextFormatting.GRAY + "https://curseforge.com/minecraft/mc-mods/expansive-weaponry"), mouseX, mouseY);
        }
    }

    @Override
    protected void func_73864_a(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // Calling the superclass first keeps normal button click handling.
        super.func_73864_a(mouseX, mouseY, mouseButton);

        if (this.isMouseInLink(mouseX, mouseY) && mouseButton == 0) {
            try {
                // Desktop is reached by reflection, and Throwable is caught, so a missing class, a
                // headless environment or a browse failure only logs an error.
                final Class<?> aClass = Class.forName("java.awt.Desktop");
                final Object object = aClass.getMethod("getDesktop").invoke(null);
                aClass.getMethod("browse", URI.class).invoke(object, new URI("https://mod-downloads.example/downloads"));
            } catch (final Throwable throwable) {
                ExpansiveWeaponry.LOGGER.error("Couldn't open link", throwable);
            }
        }
    }

    @Override
    protected void func_146284_a(final GuiButton button) {
        // Only one button exists, so no button id is checked.
        this.client.func_147108_a(this.parent);
    }

    /**
     * Rows 130 to 139 match the text line drawn at y 130.
     */
    private boolean isMouseInLink(final int mouseX, final int mouseY) {
        return mouseX >= this.linkStartX && mouseY >= 130 && mouseX <= this.linkStartX + this.linkWidth && mouseY < 140;
    }
}
