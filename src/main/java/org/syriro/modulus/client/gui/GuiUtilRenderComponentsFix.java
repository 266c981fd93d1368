/*
 * Wraps a text component into lines no wider than a pixel limit. It runs over a growing work list:
 * text after a newline, and the overflow of a too-wide piece, are inserted directly after the
 * current piece so they are handled next. Pieces are appended to the current output line until a
 * newline or overflow flushes it. Formatting codes are folded into plain strings, and colours are
 * stripped unless forced or enabled in the game settings.
 */
package org.syriro.modulus.client.gui;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class GuiUtilRenderComponentsFix {

    public static String removeTextColorsIfConfigured(String text, boolean forceColor) {
        // Strips formatting codes unless forceColor is set or the game-settings flag is on.
        return !forceColor && !Minecraft.func_71410_x().field_71474_y.field_74344_o ? TextFormatting.func_110646_a(text) : text;
    }

    public static List<ITextComponent> splitText(ITextComponent textComponent, int maxTextLength, FontRenderer fontRendererIn, boolean charOffset, boolean forceTextColor) {
        int currentLineWidth = 0;
        ITextComponent componentString = new TextComponentString("");
        List<ITextComponent> splitTextComponent = Lists.newArrayList();
        // The list is grown inside the loop, so its size is read again on each iteration.
        List<ITextComponent> currentTextComponent = Lists.newArrayList(textComponent);

        for(int strIndex = 0; strIndex < currentTextComponent.size(); ++strIndex) {
            ITextComponent component = currentTextComponent.get(strIndex);
            String unformattedText = component.func_150261_e();
            boolean multiline = false;
            String formattedText;

            // Keeps text up to and including the first newline and queues the rest, with a copy of
            // the style, as the next piece; multiline forces a line break after it.
            if (unformattedText.contains("\n")) {
                int newLineIndex = unformattedText.indexOf(10);
                String afterNewLine = unformattedText.substring(newLineIndex + 1);
                unformattedText = unformattedText.substring(0, newLineIndex + 1);
                ITextComponent afterNewLineComponent = new TextComponentString(afterNewLine);
                afterNewLineComponent.func_150255_a(component.func_150256_b().func_150232_l());
                currentTextComponent.add(strIndex + 1, afterNewLineComponent);
                multiline = true;
            }

            // Prefixing the style's formatting codes lets colours survive in the plain string.
            String formattedString = removeTextColorsIfConfigured(component.func_150256_b().func_150218_j() + unformattedText, forceTextColor);
            // The trailing newline is dropped before measuring so it adds no width.
            formattedText = formattedString.endsWith("\n") ? formattedString.substring(0, formattedString.length() - 1) : formattedString;
            int stringWidth = fontRendererIn.func_78256_a(formattedText);
            TextComponentString textcomponentstring = new TextComponentString(formattedText);
            textcomponentstring.func_150255_a(component.func_150256_b().func_150232_l());

            // Example at 6 pixels per character: limit 100, line width 60 and "hello world" (66)
            // trims to "hello " within 40, breaks at its space, and queues "world".
            if (currentLineWidth + stringWidth > maxTextLength) {
                String trimmedString = fontRendererIn.func_78262_a(formattedString, maxTextLength - currentLineWidth, false);
                String newLine = trimmedString.length() < formattedString.length() ? formattedString.substring(trimmedString.length()) : null;
                if (newLine != null) {
                    int charIndex = trimmedString.lastIndexOf(32);
                    // Breaking at the last space is used only if the text before it has visible
                    // width.
                    if (charIndex >= 0 && fontRendererIn.func_78256_a(formattedString.substring(0, charIndex)) > 0) {
                        trimmedString = formattedString.substring(0, charIndex);
                        // charOffset skips the space so the queued remainder does not start with
                        // it.
                        if (charOffset)
                            charIndex++;
                        newLine = formattedString.substring(charIndex);
                    } else if (currentLineWidth > 0 && !formattedString.contains(" ")) {
                        trimmedString = "";
                        newLine = formattedString;
                    }

                    // Carries the formatting active at the break point into the remainder.
                    newLine = FontRenderer.func_78282_e(trimmedString) + newLine;
                    TextComponentString nextLineComponent = new TextComponentString(newLine.trim());
                    nextLineComponent.func_150255_a(component.func_150256_b().func_150232_l());
                    currentTextComponent.add(strIndex + 1, nextLineComponent);
                }

                stringWidth = fontRendererIn.func_78256_a(trimmedString);
                textcomponentstring = new TextComponentString(trimmedString);
                textcomponentstring.func_150255_a(component.func_150256_b().func_150232_l());

                multiline = true;
            }

            // A piece that still does not fit is not appended; the current line is just flushed.
            if (currentLineWidth + stringWidth <= maxTextLength) {
                currentLineWidth += stringWidth;
                componentString.func_150257_a(textcomponentstring);
            } else {
                multiline = true;
            }

            if (multiline) {
                splitTextComponent.add(componentString);
                currentLineWidth = 0;
                componentString = new TextComponentString("");
            }

        }

        // The final line is always added, so empty input yields one empty component.
        splitTextComponent.add(componentString);
        return splitTextComponent;
    }

}
