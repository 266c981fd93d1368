/*
 * Draws a textured GUI button whose texture and text colour depend on its enabled flag, its hover
 * flag and whether it was built as a small button. The constructors store the id, position, size,
 * label and enabled flag. func_191745_a reads these on every draw, updates the hover flag from the
 * mouse position, stretches the chosen texture over the button's bounds and centres the label on
 * top.
 */
package org.syriro.modulus.client.gui.components;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.syriro.modulus.client.ClientRenderHooks;

public class ANDAIButton extends GuiButton {

	/**
	 * Selects the small texture set. Only the last two constructors set it; otherwise it stays
	 * false.
	 */
	private boolean smallButton = false;

	/**
	 * Label colours in 0xRRGGBB form. They are public so callers can change them after
	 * construction, and they are read on every draw. A disabled button ignores both and uses grey
	 * 0xA0A0A0.
	 */
	public int normalColor = 0xE0E0E0;
	public int hoverColor = 0xFFFFA0;
	private static final ResourceLocation buttonTexture = new ResourceLocation("exw",
			"textures/gui/controls/button_long.png");
	private static final ResourceLocation buttonTextureHover = new ResourceLocation("exw",
			"textures/gui/controls/button_hover_long.png");
	private static final ResourceLocation buttonTextureDisabled = new ResourceLocation("exw",
			"textures/gui/controls/button_disabled_long.png");
	private static final ResourceLocation smallButtonTexture = new ResourceLocation("exw",
			"textures/gui/controls/button_small.png");
	private static final ResourceLocation smallButtonTextureHover = new ResourceLocation("exw",
			"textures/gui/controls/button_hover_small.png");

	@SuppressWarnings("unused")
	public ANDAIButton(int id, int xPosition, int yPosition, String displayString) {
		this(id, xPosition, yPosition, 200, 20, displayString);
	}

	@SuppressWarnings("unused")
	public ANDAIButton(int id, int xPosition, int yPosition, int width, int height, String displayString) {
		// Writes id, position, size and label into the same fields the superclass constructor just
		// received, and marks the button enabled.
		super(id, xPosition, yPosition, width, height, displayString);
		this.field_146120_f = 200;
		this.field_146121_g = 20;
		this.field_146124_l = true;
		this.field_146127_k = id;
		this.field_146128_h = xPosition;
		this.field_146129_i = yPosition;
		this.field_146120_f = width;
		this.field_146121_g = height;
		this.field_146126_j = displayString;
	}

	@SuppressWarnings("unused")
	public ANDAIButton(int id, int xPosition, int yPosition, int width, int height, String displayString,
			Boolean smallButton) {
		super(id, xPosition, yPosition, width, height, displayString);
		this.smallButton = smallButton;
		this.field_146120_f = 200;
		this.field_146121_g = 20;
		this.field_146124_l = true;
		this.field_146127_k = id;
		this.field_146128_h = xPosition;
		this.field_146129_i = yPosition;
		this.field_146120_f = width;
		this.field_146121_g = height;
		this.field_146126_j = displayString;
	}

	@SuppressWarnings("unused")
	public ANDAIButton(int id, int xPosition, int yPosition, int width, int height, String displayString,
			Boolean smallButton, Boolean enabled) {
		super(id, xPosition, yPosition, width, height, displayString);
		this.smallButton = smallButton;
		this.field_146120_f = 200;
		this.field_146121_g = 20;
		// Only this constructor takes the enabled flag from the caller. Passing null for either
		// Boolean throws a NullPointerException on unboxing.
		this.field_146124_l = enabled;
		this.field_146127_k = id;
		this.field_146128_h = xPosition;
		this.field_146129_i = yPosition;
		this.field_146120_f = width;
		this.field_146121_g = height;
		this.field_146126_j = displayString;
	}

	@Override
	@ParametersAreNonnullByDefault
	public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float partialTicks) {
		// While field_146125_m is false, nothing is drawn and the hover flag is not updated.
		if (this.field_146125_m) {
			int fontColor = this.normalColor;
			ResourceLocation selectedTexture = buttonTexture;
			if (smallButton)
				selectedTexture = smallButtonTexture;

			// The disabled check comes first, so a disabled button never shows the hover colour or
			// a hover texture.
			if (!this.field_146124_l) {
				fontColor = 0xA0A0A0;
				selectedTexture = buttonTextureDisabled;
			} else if (this.field_146123_n) {
				fontColor = this.hoverColor;
				if (smallButton)
					selectedTexture = smallButtonTextureHover;
				else
					selectedTexture = buttonTextureHover;
			}

			// Bind texture
			minecraft.func_110434_K().func_110577_a(selectedTexture);

			// Initialize Font Renderer
			FontRenderer fontrenderer = minecraft.field_71466_p;

			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// Hover holds when the mouse is inside the half-open box from x to x + width and y to
			// y + height. For example, a 200-wide button at x 10 counts mouseX from 10 to 209.
			this.field_146123_n = (mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h
					+ this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g);

			// Draw Button
			GL11.glEnable(GL11.GL_BLEND);
			// Colour is blended by source alpha, so transparent texture pixels show what lies
			// behind. The next line sets the plain blend function with the same colour factors.
			OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			ClientRenderHooks.drawImage(selectedTexture, this.field_146128_h, this.field_146129_i, this.field_146120_f,
					this.field_146121_g, false);

			// Runs after the image and before the label, so anything it draws lies under the text.
			this.func_146119_b(minecraft, mouseX, mouseY);

			// Draw Text
			this.func_73732_a(fontrenderer, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2,
					this.field_146129_i + (this.field_146121_g - 8) / 2, fontColor);
		}
	}
}
