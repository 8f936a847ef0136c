package com.elrabex.survey.model;

import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public final class Province {
	private String id;
	private String name;
	private List<Map<String, String>> cities;

	/**
	 * Leaves id and name null.
	 */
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
	
	public final void setCities(List<Map<String, String>> cities) {
		this.cities = cities;
	}

	public final String getName() {
		return name;
	}

	public final List<Map<String, String>> getCities() {
		return cities;
	}
	
	@Override
	public final String toString() {
		return "Province [id=" + id + ", name=" + name
				+ "]";
	}
	
}
