/*
 * A province with an id, a name and a list of cities that stays null until setCities is called.
 */
package com.elrabex.survey.model;

import java.util.List;

@SuppressWarnings("serial")
public final class Province extends BaseItem {
	/**
	 * Hides BaseItem's id and name, which these constructors leave null; getId is overridden, so
	 * inherited compareTo reads this id.
	 */
	private String id;
	private String name;
	private List<BaseItem> cities;

	public Province() {
	}

	public Province(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public final String getId() {
		return id;
	}
	
	public final void setCities(List<BaseItem> cities) {
		this.cities = cities;
	}

	public final String getName() {
		return name;
	}

	public final List<BaseItem> getCities() {
		return cities;
	}
	
	@Override
	public final String toString() {
		return "Province [id=" + id + ", name=" + name
				+ "]";
	}
	
}
