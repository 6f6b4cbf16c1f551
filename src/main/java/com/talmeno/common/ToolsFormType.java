package com.talmeno.common;

/** The kind of shape the shape tool draws. */
public enum ToolsFormType {
    hollow_rectangle, solid_rectangle, hollow_circle, solid_circle
}
