/*
 * Small working replacement for Android-Image-Cropper (com.theartofdev.edmodo.cropper, not served
 * here), with only the members the editor calls: an image chooser (gallery or camera) and a crop
 * screen that keeps the whole picture, its default crop window. A full cropping UI would outgrow
 * the editor's few calls.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
