/*
 * FileProvider subclass that adds no behaviour and inherits all file-sharing logic.
 */
package com.valdavia.shop.providers;

import android.support.v4.content.FileProvider;

public class PictureSelectorFileProvider extends FileProvider {
}
