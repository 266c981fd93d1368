/**
 * Registers this package with Forge as the "ExW|API" API, version 1.3.2.
 */
@API(owner = "Expansive Weaponry", apiVersion = "1.3.2", provides = "ExW|API")
package org.syriro.modulus.api;

import net.minecraftforge.fml.common.API;
