/*
 * Base for id-and-name model items, where equality and hashing follow the id string alone and
 * ordering parses ids as ints.
 */
package com.elrabex.survey.model;

@SuppressWarnings("serial")
public class BaseItem implements Comparable {
	protected String id;
	protected String name;

	public BaseItem() {
	}

	public BaseItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	/**
	 * Compares ids as ints; a null id sorts first. A null argument gives -1, and a non-numeric id
	 * throws NumberFormatException.
	 */
	@Override
	public int compareTo(Object arg0) {
		int ret = -1;
		if (null != arg0) {
			BaseItem item = (BaseItem) arg0;
			if (item.getId() != null && getId() != null) {
				ret = Integer.compare(Integer.parseInt(getId()), Integer.parseInt(item.getId()));
			} else {
				ret = (getId() == null ? 0 : 1) - (item.getId() == null ? 0 : 1);
			}
		}
		return ret;
	}

	/**
	 * Equal only when this id is non-null and matches the other's id, so an item with a null id is
	 * not equal even to itself; any non-null argument must be a BaseItem or the cast throws.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (null != obj && id != null) {
			BaseItem item = (BaseItem) obj;
			result = id.equals(item.getId());
		}
		return result;
	}

	/**
	 * Requires a non-null id; hashing the id alone keeps it consistent with equals.
	 */
	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
