package org.syriro.modulus;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class SanityTest {
    @Test
    public void starts() {
        assertNotNull(TestGame.game());
        TestGame.tick(5);
    }
}
