/*
 * Base for entities that carry resources, with searches of that list by category or type. The
 * single-result methods return the first match in list order, or null when resources is null or
 * nothing matches; getResourcesByCategory returns an empty list instead.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;
import java.util.List;

public class ResourceHaving {
	public long id;
	public long er_dorsafen_content_id;
	public List<Resource> resources;
	
	public List<Resource> getResourcesByCategory(String aCategory) {
		List<Resource> resources = new ArrayList<>();
		if (this.resources != null) {
			for (Resource r : this.resources){
				// Collects every match, not only the first.
				if (r.category.equals(aCategory)) {
					resources.add(r);
				}
			}
		}
		
		return resources;
	}
	
	public Resource getResourceByCategory(String aCategory) {
		if (this.resources != null) {
			for (Resource r : this.resources) {
				// The scan ends at the first entry with no category; later entries are not
				// examined.
				if(r.category == null) {
					break;
				}
				if (r.category.equals(aCategory)) {
					return r;
				}
			}
		}
		return null;
		
	}
	
	public Resource getResourceByType(String aType) {
		if (this.resources != null) {
			for (Resource r : this.resources) {
				// The scan ends at the first entry with no type; later entries are not examined.
				if(r.type == null) {
					break;
				}
				if (r.type.equals(aType)) {
					return r;
				}
			}
		}
		return null;
	}
	
	
	public Resource getTilePictureResource() {
		if (this.resources != null) {
			for (Resource r : this.resources) {
				// Takes the first entry in any of the four picture categories, with no preference
				// among them.
				if (r.category != null &&
					(r.category.equals(Resource.CATEGORY_TILE) ||
					 r.category.equals(Resource.CATEGORY_TILE_BLUEPRINT) ||
					 r.category.equals(Resource.CATEGORY_POSTER) ||
					 r.category.equals(Resource.CATEGORY_POSTER_BLUEPRINT))) {
					return r;
				}
			}
		}
		return null;
	}
	

	public Resource getStreamResource() {
		if (this.resources != null) {
			for (Resource r : this.resources){
				if (r.type == null) {
					break;
				}
				// An entry without a category counts as HLS, so it matches whenever its type is
				// stream.
				if ((r.category == null || r.category.equals(Resource.CATEGORY_HLS)) && r.type.equals(Resource.TYPE_STREAM)){
					return r;
				}
				
			}
		}
		return null;
	}
}
