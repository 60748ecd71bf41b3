/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fentanix.apiimpl.authentication.util;

class KrbAuthnUtil$1 {}
