/**
 * Makes parameters, fields and method return values in the inventory package non-null by default
 * for annotation-aware tools.
 */
@ParametersAreNonnullByDefault
@FieldsAreNonnullByDefault
@MethodsReturnNonnullByDefault
package org.syriro.modulus.inventory;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import org.syriro.modulus.utility.FieldsAreNonnullByDefault;
