/*
 * Wraps one named RecordStore behind a single dispatcher, rmsOptions, which each public method
 * calls with an operation code. The store is opened on first use and kept open in rms until close
 * or delete. Every exception is caught inside, so callers see null from getRecord, or an unchanged
 * record_nums, instead of an error.
 */
package com.fendelix.game;

import javax.microedition.rms.RecordStore;

public class GameRms {
	private String name;
	/**
	 * Holds the count from the latest successful RMS_GET_NUMS call; it starts at 0.
	 */
	private int record_nums;
	private RecordStore rms=null;
	
	private final byte RMS_GET_NUMS=0;
	private final byte RMS_ADD_RECORD=1;
	private final byte RMS_REMOVE_RECORD=2;
	private final byte RMS_GET_RECORD=3;
	private final byte RMS_SET_RECORD=4;
	private final byte RMS_CLOSE=6;
	private final byte RMS_DELETE=7;
	private final byte RMS_OPEN=99;
	
	public GameRms(String na){
		name=na;
		rmsOptions(0, null, 0, 0, RMS_OPEN);
	}
	public int getRecordNums(){
		rmsOptions(0, null,0, 0,RMS_GET_NUMS);
		return record_nums;
	}
	public void addRecord(byte[] b,int st,int len){
		rmsOptions(0, b, st,len, RMS_ADD_RECORD);
	}
	public void removeRecord(int id){
		rmsOptions(id,null,0,0, RMS_REMOVE_RECORD);
	}
	public void setRecord(int id,byte[] b,int st,int len){
		rmsOptions(id,b,st,len, RMS_SET_RECORD);
	}
	public byte[] getRecord(int id){
		return rmsOptions(id,null,0,0,RMS_GET_RECORD);
	}
	public void close(){
		rmsOptions(0, null, 0, 0,RMS_CLOSE);
	}
	public void delete(){
		rmsOptions(0, null, 0, 0,RMS_DELETE);
	}
	private byte[] rmsOptions(int id,byte[] b,int st,int len,int type){
		try {
			// Close and delete are handled before the lazy open below, so they never reopen a
			// closed store. Delete closes first because MIDP refuses to delete a store this MIDlet
			// still has open.
			if(type==RMS_DELETE||type==RMS_CLOSE){
				if(rms!=null){rms.closeRecordStore();rms=null;}
				if(type==RMS_DELETE){RecordStore.deleteRecordStore(name);}
				return null;
			}
			// With createIfNecessary true, a missing store is created; after close(), the next
			// call opens it again.
			if(rms==null)rms=RecordStore.openRecordStore(name,true);
			switch(type){
				case RMS_ADD_RECORD:
					rms.addRecord(b,st,len);
					break;
				case RMS_REMOVE_RECORD:
					rms.deleteRecord(id);
					break;
				case RMS_GET_RECORD:
					return rms.getRecord(id);
				case RMS_SET_RECORD:
					rms.setRecord(id,b,st,len);
					break;
				case RMS_GET_NUMS:
					record_nums= rms.getNumRecords();
					break;	
			}
		} catch (Exception e) {
		}
		return null;
	}	
}
