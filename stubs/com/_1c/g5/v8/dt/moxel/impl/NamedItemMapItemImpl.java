package com._1c.g5.v8.dt.moxel.impl;

import com._1c.g5.v8.bm.core.BmObject;
import com._1c.g5.v8.dt.moxel.NamedItem;

import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.ecore.EClass;

/**
 * Stand-in for the host IDE: an entry of a spreadsheet's named items, a model object that is the
 * map entry from the item's name to the item.
 */
public class NamedItemMapItemImpl
    extends BmObject
    implements BasicEMap.Entry<String, NamedItem>
{
    private int hash = -1;

    public NamedItemMapItemImpl(EClass eClass)
    {
        super(eClass);
    }

    @Override
    public String getKey()
    {
        return (String)eGet(eClass().getEStructuralFeature("key"));
    }

    @Override
    public void setKey(String key)
    {
        eSet(eClass().getEStructuralFeature("key"), key);
    }

    /**
     * The hash of the key, kept from the first call on, as the map expects of its entries.
     */
    @Override
    public int getHash()
    {
        if (hash == -1)
            hash = getKey() == null ? 0 : getKey().hashCode();
        return hash;
    }

    @Override
    public void setHash(int hash)
    {
        this.hash = hash;
    }

    @Override
    public NamedItem getValue()
    {
        return (NamedItem)eGet(eClass().getEStructuralFeature("value"));
    }

    @Override
    public NamedItem setValue(NamedItem value)
    {
        NamedItem oldValue = getValue();
        eSet(eClass().getEStructuralFeature("value"), value);
        return oldValue;
    }
}
