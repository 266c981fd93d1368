/**
 * Sets non-null as the default for parameters, fields and method return values in this package.
 */
@ParametersAreNonnullByDefault
@FieldsAreNonnullByDefault
@MethodsReturnNonnullByDefault
package org.syriro.modulus.client.gui;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import org.syriro.modulus.utility.FieldsAreNonnullByDefault;
