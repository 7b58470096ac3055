/*
 * A marker adapter for spreadsheet documents with no behaviour of its own: it ignores every
 * notification and only remembers its target.
 */
package com.e1c.langtool.v8.dt.internal.moxel.i18n;

import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

public final class AddedInterfaceAdapter
    implements Adapter
{
    private SpreadsheetDocument source;

    public AddedInterfaceAdapter()
    {
    }

    @Override
    public void notifyChanged(Notification notification)
    {
        // Nothing
    }

    @Override
    public Notifier getTarget()
    {
        return source;
    }

    @Override
    public void setTarget(Notifier newTarget)
    {
        // Any target that is not a SpreadsheetDocument, null included, clears the stored source,
        // so getTarget then returns null.
        if (newTarget instanceof SpreadsheetDocument)
            source = (SpreadsheetDocument)newTarget;
        else
            source = null;
    }

    @Override
    public boolean isAdapterForType(Object type)
    {
        // Matches only its own class, so a lookup by AddedInterfaceAdapter.class finds it among a
        // notifier's adapters.
        if (type == getClass())
            return true;

        return false;
    }

}
