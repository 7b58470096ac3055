/*
 * Defines, for each translatable feature of a spreadsheet-document (Moxel) model, the flags that
 * tell the translation tooling how to treat it, with every getter running a fresh settings
 * builder. Parameter-like features (cell parameter, detail and picture parameters, text-drawing
 * parameter, drawing detail parameter) get the model, unique and camel-case flags. Value-like
 * features get only the model flag. The current view language adds camel-case, and the named-item
 * key adds both camel-case and id. Localized string content is the one interface feature, and the
 * string parameter is a plain named feature rather than an EMF one.
 */
package com.e1c.langtool.v8.dt.moxel.settings.impl;

import com._1c.g5.v8.dt.moxel.MoxelPackage;
import com._1c.g5.v8.dt.moxel.content.ContentPackage;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.CommonFeatureSettings;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;
import com.e1c.langtool.v8.dt.settings.V8FeatureSettings;

public class MoxelFeatureSettingsImpl implements MoxelFeatureSettings
{
	/**
	 * Init
	 *
	 * @return a new settings instance
	 */
	public static MoxelFeatureSettingsImpl init()
	{
		// The class holds no fields, so the returned instance carries no state of its own.
		return new MoxelFeatureSettingsImpl();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getCell_Parameter()
	 */
	@Override
	public EFeatureSettings getCell_Parameter()
	{
		// Each call starts a new builder, so callers get a separately built settings object rather
		// than a shared one.
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.CELL__PARAMETER)
					.setModel()
					.setUnique()
					.setCamelCase()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getCell_Value()
	 */
	@Override
	public EFeatureSettings getCell_Value()
	{
		// Only the model flag is set: value features carry neither the unique nor the camel-case
		// flag, unlike the parameter getters.
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.CELL__VALUE)
					.setModel()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getCell_DetailParameter()
	 */
	@Override
	public EFeatureSettings getCell_DetailParameter()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.CELL__DETAIL_PARAMETER)
					.setModel()
					.setUnique()
					.setCamelCase()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getCell_PictureParameter()
	 */
	@Override
	public EFeatureSettings getCell_PictureParameter()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.CELL__PICTURE_PARAMETER)
					.setModel()
					.setUnique()
					.setCamelCase()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getCell_DetailValue()
	 */
	@Override
	public EFeatureSettings getCell_DetailValue()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.CELL__DETAIL_VALUE)
					.setModel()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getTextDrawing_Parameter()
	 */
	@Override
	public EFeatureSettings getTextDrawing_Parameter()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.TEXT_DRAWING__PARAMETER)
					.setModel()
					.setUnique()
					.setCamelCase()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getTextDrawing_Value()
	 */
	@Override
	public EFeatureSettings getTextDrawing_Value()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.TEXT_DRAWING__VALUE)
					.setModel()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getDrawing_DetailParameter()
	 */
	@Override
	public EFeatureSettings getDrawing_DetailParameter()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.DRAWING__DETAIL_PARAMETER)
					.setModel()
					.setUnique()
					.setCamelCase()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getDrawing_DetailValue()
	 */
	@Override
	public EFeatureSettings getDrawing_DetailValue()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.DRAWING__DETAIL_VALUE)
					.setModel()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getPrintSettings_PrinterName()
	 */
	@Override
	public EFeatureSettings getPrintSettings_PrinterName()
	{
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.PRINT_SETTINGS__PRINTER_NAME)
					.setModel()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getViewSettings_CurrentLanguage()
	 */
	@Override
	public EFeatureSettings getViewSettings_CurrentLanguage()
	{
		// Camel-case but not unique, unlike the parameter features, and with no id flag.
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.VIEW_SETTINGS__CURRENT_LANGUAGE)
					.setModel()
					.setCamelCase()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getNamedItemMapItem_Key()
	 */
	@Override
	public EFeatureSettings getNamedItemMapItem_Key()
	{
		// The only EMF feature here with the id flag, combined with model and camel-case.
		return new V8FeatureSettings.Builder()
					.setFeature(MoxelPackage.Literals.NAMED_ITEM_MAP_ITEM__KEY)
					.setId()
					.setModel()
					.setCamelCase()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getLocalString_Content()
	 */
	@Override
	public EFeatureSettings getLocalString_Content()
	{
		// Taken from the content package rather than the Moxel package, and the only feature
		// marked as interface instead of model.
		return new V8FeatureSettings.Builder()
					.setFeature(ContentPackage.Literals.LOCAL_STRING__CONTENT)
					.setInterface()
					.build();
	}

	/**
	 * @see com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings#getLocalString_Param()
	 */
	@Override
	public FeatureSettings getLocalString_Param()
	{
		// Built with the common builder from the plain name "Param" instead of an EMF feature,
		// hence the wider FeatureSettings return type; it carries id and camel-case but no model
		// flag.
		return new CommonFeatureSettings.Builder()
					.setFeature("Param")
					.setId()
					.setCamelCase()
					.build();
	}
}
