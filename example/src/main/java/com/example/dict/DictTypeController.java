/*
 * Handles a POST to /deleteType.do by deleting one dictionary type through IDictTypeSurface,
 * refreshing that type in DictCache, then redirecting the browser to /index.jsp.
 */
package com.example.dict;

import cn.valbetor.aura.frame.cache.DictCache;
import cn.valbetor.lord.surface.api.sys.IDictTypeSurface;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class DictTypeController {

	@Autowired
	private IDictTypeSurface dictTypeSurface;

	@Autowired
	private DictCache dictCache;

	/**
	 * Deletes one dictionary type; a system or unknown type fails with the surface's
	 * ProcessException, which SimpleWebExceptionResolver answers.
	 */
	@RequestMapping(value = "/deleteType.do", method = RequestMethod.POST)
	public String deleteType(@RequestParam("typeCode") String typeCode) {
		dictTypeSurface.delById(typeCode);
		// Reached only after delById returns normally; DictCacheTest shows the cache keeps old
		// data until it is refreshed, so without this the deleted type would stay visible.
		dictCache.refresh(typeCode);
		return "redirect:/index.jsp";
	}
}
