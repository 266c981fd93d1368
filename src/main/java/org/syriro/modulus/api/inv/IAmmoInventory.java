/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package org.syriro.modulus.api.inv;

public interface IAmmoInventory {
}
