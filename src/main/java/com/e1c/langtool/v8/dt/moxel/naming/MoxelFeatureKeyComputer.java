/*
 * Builds hierarchical feature keys for elements of a spreadsheet (moxel) model by walking up the
 * EMF containment tree. computeFqn picks a _computeFqn overload by runtime type, and most
 * overloads compute their container's key first and then append segments such as a type's simple
 * name, an index, a language id or a map key. The walk stops at SpreadsheetDocument, which yields
 * the empty key, and a null result from any ancestor is passed back unchanged. Types with no
 * branch of their own are logged and handed to the inherited computeListOrParent.
 */
package com.e1c.langtool.v8.dt.moxel.naming;

import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.ColumnGroup;
import com._1c.g5.v8.dt.moxel.Drawing;
import com._1c.g5.v8.dt.moxel.Format;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.LanguageSettings;
import com._1c.g5.v8.dt.moxel.MoxelPackage;
import com._1c.g5.v8.dt.moxel.PrintSettings;
import com._1c.g5.v8.dt.moxel.Row;
import com._1c.g5.v8.dt.moxel.RowGroup;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;
import com._1c.g5.v8.dt.moxel.ViewSettings;
import com._1c.g5.v8.dt.moxel.content.ContentPackage;
import com._1c.g5.v8.dt.moxel.content.LocalString;
import com._1c.g5.v8.dt.moxel.impl.NamedItemMapItemImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.v8.dt.internal.moxel.MoxelPlugin;
import com.e1c.langtool.v8.dt.naming.AbstractFeatureKeyComputer;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Computes an FQN for a spreadsheet (moxel) model element.
 */
@SuppressWarnings("restriction")
public class MoxelFeatureKeyComputer
	extends AbstractFeatureKeyComputer
{
	/**
	 * Use this factory rather than the constructor, since a plain new leaves the injected members
	 * unset.
	 */
	public static MoxelFeatureKeyComputer create()
	{
		MoxelFeatureKeyComputer computer = new MoxelFeatureKeyComputer();
		MoxelPlugin.getDefault().getInjector().injectMembers(computer);
		return computer;
	}
	
	@Override
	public boolean isSupported(EObject object)
	{
		// can handle MoxelPackage and ContentPackage items
		EPackage objectPackage = object.eClass().getEPackage();
		// Only the package of the object's EClass is checked, so any class from the moxel or
		// content package passes, even one that computeFqn has no branch for.
		if (!objectPackage.equals(MoxelPackage.eINSTANCE)
			&& !objectPackage.equals(ContentPackage.eINSTANCE))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * The instanceof checks run in order and the first match wins, so an object matching several
	 * of these types always takes the earliest branch.
	 */
	public FeatureKey computeFqn(EObject obj)
	{
		if (obj instanceof SpreadsheetDocument)
		{
			// The document is the root, so every key under it starts from an empty segment list.
			return SegmentFeatureKey.EMPTY;
		}
		else if (obj instanceof Row)
		{
			return _computeFqn((Row) obj);
		}
		else if (obj instanceof Cell)
		{
			return _computeFqn((Cell) obj);
		}
		else if (obj instanceof LanguageSettings)
		{
			return _computeFqn((LanguageSettings) obj);
		}
		else if (obj instanceof LanguageInfo)
		{
			return _computeFqn((LanguageInfo) obj);
		}
		else if (obj instanceof ColumnGroup)
		{
			return _computeFqn((ColumnGroup) obj);
		}
		else if (obj instanceof RowGroup)
		{
			return _computeFqn((RowGroup) obj);
		}
		else if (obj instanceof Format)
		{
			return _computeFqn((Format) obj);
		}
		else if (obj instanceof Drawing)
		{
			return _computeFqn((Drawing) obj);
		}
		else if (obj instanceof PrintSettings)
		{
			return _computeFqn((PrintSettings) obj);
		}
		else if (obj instanceof ViewSettings)
		{
			return _computeFqn((ViewSettings) obj);
		}
		else if (obj instanceof LocalString)
		{
			return _computeFqn((LocalString) obj);
		}
		else if (obj instanceof NamedItemMapItemImpl)
		{
			return _computeFqn((NamedItemMapItemImpl) obj);
		}
		else
		{
			// Unknown types are logged at info level only, then resolved generically rather than
			// rejected.
			MoxelPlugin.log(MoxelPlugin.createInfoStatus(
					MessageFormat.format(
							"Moxel: Unhandled Feature Key parameter type: {0}", obj)));
			return computeListOrParent(obj);
		}
	}
	
	/**
	 * Compute FQN for an spreadsheet row
	 */
	protected FeatureKey _computeFqn(Row obj)
	{
		FeatureKey result = null;
		EObject parent = obj.eContainer();
		
		// get row index
		Integer index = null;
		// A row is keyed only when its container is a map entry whose key is an Integer; that key
		// is used as the row index.
		if (parent instanceof Map.Entry<?, ?>
			&& ((Map.Entry<?, ?>)parent).getKey() instanceof Integer)
		{
			index = (Integer)((Map.Entry<?, ?>)parent).getKey();
		}
		// Without an integer index the result stays null, and every caller that recurses through
		// this row also returns null.
		if (index != null)
		{
			// The map entry itself adds no segment; recursion resumes at the entry's container.
			// For example, a row under the entry with key 3 directly below the document gives the
			// key Row/3.
			result = computeFqn(parent.eContainer());
			if (result == null)
			{
				return result;
			}
			result = result.append(toFeatureKey(Row.class.getSimpleName()));
			result = result.append(toFeatureKey(index.toString()));
		}
		return result;
	}

	/**
	 * Compute FQN for an spreadsheet cell
	 */
	protected FeatureKey _computeFqn(Cell obj)
	{
		FeatureKey result = null;
		EObject parent = obj.eContainer();
		
		// Cells held directly by the document have no map index, so the inherited parent-feature
		// scheme names them instead.
		if (parent instanceof SpreadsheetDocument)
		{
			return _computeParentFeatureFqn(obj);
		}

		// get cell index
		Integer index = null;
		if (parent instanceof Map.Entry<?, ?>
			&& ((Map.Entry<?, ?>)parent).getKey() instanceof Integer)
		{
			index = (Integer)((Map.Entry<?, ?>)parent).getKey();
		}
		if (index != null)
		{
			// With row entry 3 and cell entry 5 this yields Row/3/Cell/5.
			result = computeFqn(parent.eContainer());
			if (result == null)
			{
				return result;
			}
			result = result.append(toFeatureKey(Cell.class.getSimpleName()));
			result = result.append(toFeatureKey(index.toString()));
		}
		return result;
	}

	/**
	 * Compute FQN for an spreadsheet LanguageSettings.
	 */
	protected FeatureKey _computeFqn(LanguageSettings obj)
	{
		FeatureKey result = computeFqn(obj.eContainer());
		if (result == null)
		{
			return result;
		}
		result = result.append(toFeatureKey(LanguageSettings.class.getSimpleName()));
		return result;
	}
	
	/**
	 * Compute FQN for an spreadsheet LanguageInfo.
	 */
	protected FeatureKey _computeFqn(LanguageInfo obj)
	{
		FeatureKey result = null;
		EObject parent = obj.eContainer();
		// A LanguageInfo gets a key only if its container is a List and its languageId is
		// non-empty; otherwise the result is null.
		if (parent instanceof List<?>)
		{
			String languageId = obj.getLanguageId();
			if (!StringUtils.isNullOrEmpty(languageId))
			{
				// The List container adds no segment, so the key continues from its own container
				// with LanguageInfo and the id appended.
				result = computeFqn(parent.eContainer());
				if (result == null)
				{
					return result;
				}
				result = result.append(toFeatureKey(LanguageInfo.class.getSimpleName()));
				result = result.append(toFeatureKey(languageId));
			}
		}
		return result;
	}
	
	/**
	 * Compute FQN for an spreadsheet ColumnGroup.
	 */
	protected FeatureKey _computeFqn(ColumnGroup obj)
	{
		// Column groups, row groups, formats and drawings add no segment of their own; the
		// inherited computeListOrParent decides their key.
		return computeListOrParent(obj);
	}
	
	/**
	 * Compute FQN for an spreadsheet RowGroup.
	 */
	protected FeatureKey _computeFqn(RowGroup obj)
	{
		return computeListOrParent(obj);
	}
	
	/**
	 * Compute FQN for an spreadsheet Format.
	 */
	protected FeatureKey _computeFqn(Format obj)
	{
		return computeListOrParent(obj);
	}

	/**
	 * Compute FQN for an spreadsheet Drawing.
	 */
	protected FeatureKey _computeFqn(Drawing obj)
	{
		return computeListOrParent(obj);
	}
	
	/**
	 * Compute FQN for an spreadsheet NamedItemMapItemImpl.
	 */
	protected FeatureKey _computeFqn(NamedItemMapItemImpl obj)
	{
		FeatureKey result = null;
		EObject parent = obj.eContainer();
		// The entry's map key serves as the name, and a null or empty key gives a null result.
		String name = obj.getKey();
		if (StringUtils.isNotEmpty(name))
		{
			// Unlike rows and cells, the container itself is resolved here, not the container's
			// container, and Named plus the key is appended.
			result = computeFqn(parent);
			if (result == null)
			{
				return result;
			}
			result = result.append(toFeatureKey("Named"));
			result = result.append(toFeatureKey(name));
		}
		return result;
	}

	/**
	 * Compute FQN for an spreadsheet PrintSettings.
	 */
	protected FeatureKey _computeFqn(PrintSettings obj)
	{
		FeatureKey result = computeFqn(obj.eContainer());
		if (result == null)
		{
			return result;
		}
		result = result.append(toFeatureKey(PrintSettings.class.getSimpleName()));
		return result;
	}

	/**
	 * Compute FQN for an spreadsheet ViewSettings.
	 */
	protected FeatureKey _computeFqn(ViewSettings obj)
	{
		FeatureKey result = computeFqn(obj.eContainer());
		if (result == null)
		{
			return result;
		}
		result = result.append(toFeatureKey(ViewSettings.class.getSimpleName()));
		return result;
	}
	
	/**
	 * Compute FQN for an spreadsheet LocalString.
	 */
	protected FeatureKey _computeFqn(LocalString obj)
	{
		// A LocalString adds nothing, so it shares the key of the element that holds it.
		return computeFqn(obj.eContainer());
	}
}
