/*
 * Interface with one method that takes a PermissionsActivity for member injection.
 */
package com.garbenia.myapplicationlatest.ui.permissions;

public interface PermissionsActivity_GeneratedInjector {
  void injectPermissionsActivity(PermissionsActivity permissionsActivity);
}
