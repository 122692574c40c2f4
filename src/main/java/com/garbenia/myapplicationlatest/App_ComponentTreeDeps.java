/*
 * Declares an empty public final class with no fields or methods.
 */
package com.garbenia.myapplicationlatest;

public final class App_ComponentTreeDeps {
}
