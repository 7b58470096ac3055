/*
 * Chooses which Moxel feature settings apply to a model object by its runtime type, filling the
 * caller's list separately for the model pass and the interface pass. Each check is an independent
 * if rather than an else-if. An object that matches several types therefore collects every
 * matching group, in the order written.
 */
package com.e1c.langtool.v8.dt.moxel.settings.impl;

import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.Drawing;
import com._1c.g5.v8.dt.moxel.PrintSettings;
import com._1c.g5.v8.dt.moxel.TextDrawing;
import com._1c.g5.v8.dt.moxel.ViewSettings;
import com._1c.g5.v8.dt.moxel.content.LocalString;
import com._1c.g5.v8.dt.moxel.impl.NamedItemMapItemImpl;
import com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.moxel.settings.MoxelFeatureSettings;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Moxel feature settings provider
 */
public class MoxelSettingsProvider extends AbstractFeatureSettingsProvider
{

	/**
	 * (non-Javadoc)
	 * @see com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider#doComputeModelSettings(java.util.List, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected void doComputeModelSettings(final List<EFeatureSettings> settings, final EObject object)
	{
		// Cells contribute five settings: parameter and value, then detail parameter, picture
		// parameter and detail value.
		if (object instanceof Cell)
		{
			settings.add(MoxelFeatureSettings.Literals.CELL__PARAMETER);
			settings.add(MoxelFeatureSettings.Literals.CELL__VALUE);

			settings.add(MoxelFeatureSettings.Literals.CELL__DETAIL_PARAMETER);
			settings.add(MoxelFeatureSettings.Literals.CELL__PICTURE_PARAMETER);
			settings.add(MoxelFeatureSettings.Literals.CELL__DETAIL_VALUE);
		}

		if (object instanceof TextDrawing)
		{
			settings.add(MoxelFeatureSettings.Literals.TEXT_DRAWING__PARAMETER);
			settings.add(MoxelFeatureSettings.Literals.TEXT_DRAWING__VALUE);
		}

		if (object instanceof Drawing)
		{
			settings.add(MoxelFeatureSettings.Literals.DRAWING__DETAIL_PARAMETER);
			settings.add(MoxelFeatureSettings.Literals.DRAWING__DETAIL_VALUE);
		}

		if (object instanceof PrintSettings)
		{
			settings.add(MoxelFeatureSettings.Literals.PRINT_SETTINGS__PRINTER_NAME);
		}

		if (object instanceof ViewSettings)
		{
			settings.add(MoxelFeatureSettings.Literals.VIEW_SETTINGS__CURRENT_LANGUAGE);
		}

		// Tested against the implementation class rather than an interface, so only instances of
		// that class or its subclasses get the key setting.
		if (object instanceof NamedItemMapItemImpl)
		{
			settings.add(MoxelFeatureSettings.Literals.NAMED_ITEM_MAP_ITEM__KEY);
		}
	}

	/**
	 * (non-Javadoc)
	 * @see com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider#doComputeInterfaceSettings(java.util.List, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected void doComputeInterfaceSettings(final List<EFeatureSettings> settings, final EObject object)
	{
		// Only localized string content is reported here; the Param setting is not added by either
		// pass in this provider.
		if (object instanceof LocalString)
		{
			settings.add(MoxelFeatureSettings.Literals.LOCAL_STRING__CONTENT);
		}
	}
}
