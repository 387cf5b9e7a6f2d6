/*
 * Joins the getter and setter settings interfaces into one type and adds nothing.
 */
package com.pritetia.photoeditor.core

interface IImageParamSettingsProvider: IImageParamSettings, IImageParamSettingsSetters {
}
