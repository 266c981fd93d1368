/**
 * Declares parameters, fields and method returns in the container package non-null by default for
 * nullness-checking tools.
 */
@ParametersAreNonnullByDefault
@FieldsAreNonnullByDefault
@MethodsReturnNonnullByDefault
package org.syriro.modulus.common.container;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import org.syriro.modulus.utility.FieldsAreNonnullByDefault;
