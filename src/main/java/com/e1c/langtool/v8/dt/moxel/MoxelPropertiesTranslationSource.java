/*
 * Adapts a spreadsheet EObject to TranslationSource. setObject must be called first, and the
 * getters then derive the project, id and project-relative path from that object. For drawing
 * properties and formatting cell properties, the project and file are looked up from the
 * spreadsheet their cell reference points at. Any other object is looked up directly. The path is
 * computed on first request and cached.
 */
package com.e1c.langtool.v8.dt.moxel;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.moxel.content.BaseDrawingProperties;
import com._1c.g5.v8.dt.moxel.content.BaseFormattingCellProperties;
import com._1c.g5.v8.dt.moxel.content.CellReference;
import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.common.StringUtils;
import com.google.inject.Inject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Адаптер для EObject табличных представлений, возвращает проект и
 * относительный путь к устройству BaseDrawingProperties и
 * BaseFormattingCellProperties которые ссылаются на DT-проект
 */
public class MoxelPropertiesTranslationSource
    implements TranslationSource
{

    /**
     * Supplied by injection and used for every project and file lookup.
     */
    @Inject
    private IResourceLookup resourceLookup;

    private EObject object;
    /**
     * Cache filled on the first getProjectRelativePath call; setObject does not clear it, so later
     * objects set on the same instance keep the first path.
     */
    private IPath path;

    public void setObject(EObject object)
    {
        this.object = object;
    }

    @Override
    public IProject getProject()
    {
        // The referenced spreadsheet is preferred; the object itself is used only when no
        // spreadsheet can be resolved.
        EObject real = getInternalObject();
        if (real != null)
            return resourceLookup.getProject(real);

        return resourceLookup.getProject(object);
    }

    /**
     * Returns the spreadsheet from the cell reference of the two supported property types. It
     * returns null for any other object or when the reference or its spreadsheet is missing.
     */
    protected EObject getInternalObject()
    {
        EObject real = null;
        if (object instanceof BaseDrawingProperties)
        {
            CellReference ref = ((BaseDrawingProperties)object).getCellReference();
            if (ref != null && ref.getSpreadsheet() != null)
                real = ref.getSpreadsheet();
        }
        else if (object instanceof BaseFormattingCellProperties)
        {
            CellReference ref = ((BaseFormattingCellProperties)object).getCellReference();
            if (ref != null && ref.getSpreadsheet() != null)
                real = ref.getSpreadsheet();
        }
        return real;
    }

    @Override
    public Object getSourceObject()
    {
        return object;
    }

    @Override
    public String getId()
    {
        // The FQN is used only for a top-level BM object attached to an engine with a non-empty
        // FQN; every other case falls back to the EMF URI string.
        if (object instanceof IBmObject
            && ((IBmObject)object).bmIsTop()
            && ((IBmObject)object).bmGetEngine() != null
            && StringUtils.isNotEmpty(((IBmObject)object).bmGetFqn()))
        {
            return ((IBmObject)object).bmGetFqn();
        }
        return EcoreUtil.getURI(object).toString();
    }

    @Override
    public IPath getProjectRelativePath()
    {
        // Resolution uses the same spreadsheet-first rule as getProject; when no file is found,
        // Path.EMPTY is cached, so the result is never null.
        if (path == null)
        {
            IFile file = null;
            EObject real = getInternalObject();
            if (real != null)
                file = resourceLookup.getPlatformResource(real);
            else
                file = resourceLookup.getPlatformResource(object);

            if (file != null)
                path = file.getProjectRelativePath();
            else
                path = Path.EMPTY;
        }

        return path;
    }

}
