/*
 * An empty subclass of the androidx FileProvider, so it keeps all of that class's behavior
 * unchanged.
 */
package com.teldalin.API;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
