/**
 * Makes parameters, fields and method return values in this package non-null unless annotated
 * otherwise.
 */
@ParametersAreNonnullByDefault
@FieldsAreNonnullByDefault
@MethodsReturnNonnullByDefault
package org.syriro.modulus.common.item;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import org.syriro.modulus.utility.FieldsAreNonnullByDefault;
