package org.syriro.modulus.utility;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Entry point used when the jar is run directly; tells the user that the mod needs Minecraft Forge.
 */
public class Start {

    /**
     * Messages go to stderr first, so they still appear on headless machines where the dialog is
     * skipped.
     */
    public static void main(String[] args)  {
        // Print message
        log("Expansive Weaponry is NOT a standalone executable.");
        log("Please install Minecraft Forge 1.12.");

        // Show GUI
        if (!GraphicsEnvironment.isHeadless()) {
            try {
                // A failure here is ignored because the dialog still shows with the default look
                // and feel.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception e) {
                // Ignored
            }
            JOptionPane.showMessageDialog(null, "Expansive Weaponry is NOT a standalone executable, and requires Minecraft Forge 1.12 to be installed.", "EXW Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private static void log(String str) {
        System.err.println(str);
    }

}
