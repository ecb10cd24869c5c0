package com.selterio.app.bean;

/**
 * History maps, grouped as the map list is, for HistoryMapChangeDialog.
 */
public class HistoryMapResponse extends MapListModel {
}
