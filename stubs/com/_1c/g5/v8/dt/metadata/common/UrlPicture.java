package com._1c.g5.v8.dt.metadata.common;

import com._1c.g5.v8.bm.core.IBmObject;

/**
 * Stand-in for the host IDE: a picture given by its address, as kept among a spreadsheet's
 * pictures.
 */
public interface UrlPicture
    extends IBmObject
{
}
