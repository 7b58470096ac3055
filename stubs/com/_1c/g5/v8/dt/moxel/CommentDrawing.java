package com._1c.g5.v8.dt.moxel;

/**
 * Stand-in for the host IDE: the note drawing of a cell.
 */
public interface CommentDrawing
    extends TextDrawing
{
}
