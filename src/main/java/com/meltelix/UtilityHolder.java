/*
 * Declares a final class with no fields or methods.
 */
package com.meltelix;

public final class UtilityHolder
{
}
