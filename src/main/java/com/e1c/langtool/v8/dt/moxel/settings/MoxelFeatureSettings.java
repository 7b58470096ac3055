package com.e1c.langtool.v8.dt.moxel.settings;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.settings.FeatureSettingsContributor;
import com.e1c.langtool.v8.dt.moxel.settings.impl.MoxelFeatureSettingsImpl;

import java.util.List;

/**
 * Contributes per-feature settings for spreadsheet and content model features. Every getter backs
 * one constant in Literals, and each constant is listed by getFeatureSettings.
 */
public interface MoxelFeatureSettings
	extends FeatureSettingsContributor
{
	/**
	 * These fields are evaluated when Literals is first used and read INSTANCE. Each one keeps
	 * whatever its getter returned at that moment, so later changes to INSTANCE's return values
	 * are not seen here.
	 */
	public static interface Literals
	{
		/**
		 * The feature settings for the
		 *  '{@link Cell#getParameter <em>Parameter</em>}' feature.
		 * @see MoxelFeatureSettings#getCell_Parameter()
		 */
		public static final EFeatureSettings CELL__PARAMETER = INSTANCE.getCell_Parameter();
	
		/**
		 * The feature settings for the
		 *  '{@link Cell#getValue <em>Value</em>}' feature.
		 * @see MoxelFeatureSettings#getCell_Value()
		 */
		public static final EFeatureSettings CELL__VALUE = INSTANCE.getCell_Value();
	
		/**
		 * The feature settings for the
		 *  '{@link Cell#getDetailParameter <em>Detail Parameter</em>}' feature.
		 * @see MoxelFeatureSettings#getCell_DetailParameter()
		 */
		public static final EFeatureSettings CELL__DETAIL_PARAMETER = INSTANCE.getCell_DetailParameter();
	
		/**
		 * The feature settings for the
		 *  '{@link Cell#getPictureParameter <em>Picture Parameter</em>}' feature.
		 * @see MoxelFeatureSettings#getCell_PictureParameter()
		 */
		public static final EFeatureSettings CELL__PICTURE_PARAMETER = INSTANCE.getCell_PictureParameter();
	
		/**
		 * The feature settings for the
		 *  '{@link Cell#getDetailValue <em>Detail Value</em>}' feature.
		 * @see MoxelFeatureSettings#getCell_DetailValue()
		 */
		public static final EFeatureSettings CELL__DETAIL_VALUE = INSTANCE.getCell_DetailValue();
	
		/**
		 * The feature settings for the
		 *  '{@link TextDrawing#getParameter <em>Parameter</em>}' feature.
		 * @see MoxelFeatureSettings#getTextDrawing_Parameter()
		 */
		public static final EFeatureSettings TEXT_DRAWING__PARAMETER = INSTANCE.getTextDrawing_Parameter();
	
		/**
		 * The feature settings for the
		 *  '{@link TextDrawing#getValue <em>Value</em>}' feature.
		 * @see MoxelFeatureSettings#getTextDrawing_Value()
		 */
		public static final EFeatureSettings TEXT_DRAWING__VALUE = INSTANCE.getTextDrawing_Value();
	
		/**
		 * The feature settings for the
		 *  '{@link Drawing#getDetailParameter <em>Detail Parameter</em>}' feature.
		 * @see MoxelFeatureSettings#getDrawing_DetailParameter()
		 */
		public static final EFeatureSettings DRAWING__DETAIL_PARAMETER = INSTANCE.getDrawing_DetailParameter();
	
		/**
		 * The feature settings for the
		 *  '{@link Drawing#getDetailValue <em>Detail Value</em>}' feature.
		 * @see MoxelFeatureSettings#getDrawing_DetailValue()
		 */
		public static final EFeatureSettings DRAWING__DETAIL_VALUE = INSTANCE.getDrawing_DetailValue();
	
		/**
		 * The feature settings for the
		 *  '{@link PrintSettings#getPrinterName <em>Printer Name</em>}' feature.
		 * @see MoxelFeatureSettings#getPrintSettings_PrinterName()
		 */
		public static final EFeatureSettings PRINT_SETTINGS__PRINTER_NAME = INSTANCE.getPrintSettings_PrinterName();
	
		/**
		 * The feature settings for the
		 *  '{@link ViewSettings#getCurrentLanguage <em>Current Language</em>}' feature.
		 * @see MoxelFeatureSettings#getViewSettings_CurrentLanguage()
		 */
		public static final EFeatureSettings VIEW_SETTINGS__CURRENT_LANGUAGE = INSTANCE.getViewSettings_CurrentLanguage();

		/**
		 * The feature settings for the
		 *  '{@link NamedItemMapItem#getKey <em>Key</em>}' feature.
		 * @see MoxelFeatureSettings#getNamedItemMapItem_Key()
		 */
		public static final EFeatureSettings NAMED_ITEM_MAP_ITEM__KEY = INSTANCE.getNamedItemMapItem_Key();

		/**
		 * The feature settings for the
		 *  '{@link LocalString#getContent <em>Content</em>}' feature.
		 */
		public static final EFeatureSettings LOCAL_STRING__CONTENT = INSTANCE.getLocalString_Content();

		/**
		 * The feature settings for the
		 *  '{@link LocalString#getParam <em>Param</em>}' feature.
		 */
		public static final FeatureSettings LOCAL_STRING__PARAM = INSTANCE.getLocalString_Param();

	}
	
	/**
	 * Single shared instance, created by MoxelFeatureSettingsImpl.init() when this interface is
	 * initialised.
	 */
	public static final MoxelFeatureSettings INSTANCE = MoxelFeatureSettingsImpl.init();
	
	EFeatureSettings getCell_Parameter();
	
	EFeatureSettings getCell_Value();
	
	EFeatureSettings getCell_DetailParameter();
	
	EFeatureSettings getCell_PictureParameter();
	
	EFeatureSettings getCell_DetailValue();
	
	EFeatureSettings getTextDrawing_Parameter();
	
	EFeatureSettings getTextDrawing_Value();
	
	EFeatureSettings getDrawing_DetailParameter();
	
	EFeatureSettings getDrawing_DetailValue();
	
	EFeatureSettings getPrintSettings_PrinterName();
	
	EFeatureSettings getViewSettings_CurrentLanguage();
	
	EFeatureSettings getNamedItemMapItem_Key();

	EFeatureSettings getLocalString_Content();

	/**
	 * Unlike the other getters, this returns plain FeatureSettings rather than EFeatureSettings,
	 * and LOCAL_STRING__PARAM is typed to match.
	 */
	FeatureSettings getLocalString_Param();

	/**
	 * List.of gives an unmodifiable list in this fixed order and throws NullPointerException if
	 * any constant is null. Every getter must therefore return a non-null value. A new getter also
	 * needs a constant in Literals and an entry here to be contributed.
	 */
	@Override
	default List<FeatureSettings> getFeatureSettings()
	{
		return List.of(Literals.CELL__PARAMETER, Literals.CELL__VALUE,	Literals.CELL__DETAIL_PARAMETER,
				Literals.CELL__PICTURE_PARAMETER, Literals.CELL__DETAIL_VALUE, Literals.TEXT_DRAWING__PARAMETER,
				Literals.TEXT_DRAWING__VALUE, Literals.DRAWING__DETAIL_PARAMETER, Literals.DRAWING__DETAIL_VALUE,
				Literals.PRINT_SETTINGS__PRINTER_NAME, Literals.VIEW_SETTINGS__CURRENT_LANGUAGE,
				Literals.NAMED_ITEM_MAP_ITEM__KEY,
				Literals.LOCAL_STRING__CONTENT, Literals.LOCAL_STRING__PARAM);
	}
}
