/**
 * Marks parameters, fields and method returns in this package as non-null by default.
 */
@ParametersAreNonnullByDefault
@FieldsAreNonnullByDefault
@MethodsReturnNonnullByDefault
package org.syriro.modulus.client.layers;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import org.syriro.modulus.utility.FieldsAreNonnullByDefault;
