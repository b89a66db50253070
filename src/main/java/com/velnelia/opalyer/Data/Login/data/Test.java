/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.velnelia.opalyer.Data.Login.data;

public class Test {
}
