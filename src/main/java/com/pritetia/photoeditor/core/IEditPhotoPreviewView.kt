/*
 * A preview view is exactly the preview-settings contract and adds no members.
 */
package com.pritetia.photoeditor.core

interface IEditPhotoPreviewView: IEditPhotoPreviewSettings
