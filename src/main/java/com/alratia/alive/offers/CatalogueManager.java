/*
 * Keeps one shared set of three catalogue lists and fills them, together with several other shared
 * stores, from a single marker-service call. getInstance creates the instance and its lists on
 * first use. The accessors then read or change one list chosen by the integer category; any
 * category other than 0, 1 or 2 reads as empty and is ignored on write. loadMarkers posts a JSON
 * request built from device and location data. On a successful reply it empties the chosen
 * category and the related stores, then parses the reply's sections into them in a fixed order:
 * related videos, banners, more items, locations, cities, custom locations and last the catalogue
 * entries.
 */
package com.alratia.alive.offers;

import android.content.Context;

import com.alratia.alive.iar.store.BannerManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Category codes: 0 = news, 1 = featured, 2 = popular
public class CatalogueManager {
	
	/**
	 * Created lazily by getInstance and never replaced, so every caller shares the same three
	 * lists.
	 */
	private static CatalogueManager instance = null;
	
	/**
	 * Set once by initLists and never reassigned; clearItems empties them in place, so the size
	 * and get calls below need no null check.
	 */
	private ArrayList<CatalogueItem> newsItems = null;
	private ArrayList<CatalogueItem> popularItems = null;
	private ArrayList<CatalogueItem> featuredItems = null;
	 
    private CatalogueManager() {}
 
    /**
     * The static synchronized method locks on the class, so two threads calling it at once cannot
     * both see null and build two instances.
     */
    public synchronized static CatalogueManager getInstance() {
        if (instance == null) {
            instance = new CatalogueManager();
            // Runs before the instance is returned, so no caller can reach a list that is still
            // null.
            instance.initLists();            
        }
        return instance;
    }
    
    /**
     * Each null check makes a second call harmless: an existing list is kept with its contents.
     */
    private synchronized void initLists() {        
    	if (newsItems == null) {
    		newsItems = new ArrayList<CatalogueItem>();
    	}
    	if (popularItems == null) {
    		popularItems = new ArrayList<CatalogueItem>();
    	}    	
    	if (featuredItems == null) {
    		featuredItems = new ArrayList<CatalogueItem>();
    	}    	
    }
	
    /**
     * Unknown categories fall through every branch and leave count at 0, so for example
     * getItemCount(5) returns 0 instead of failing.
     */
    public synchronized int getItemCount(int category) {
    	int count = 0;
    	
    	if (category == 0) {
    		count = newsItems.size();    		
    	} else if (category == 1) {
    		count = featuredItems.size();
    	} else if (category == 2) {
    		count = popularItems.size();
    	}
    	
		return count;
    }
    
    /**
     * True for a count of zero, which also covers any category outside 0 to 2, since getItemCount
     * reports 0 for those.
     */
    public boolean isEmpty(int category) {
    	if (getItemCount(category) <= 0) {
    		return true;
    	} else {
    		return false;
    	}
    }
	
	/**
	 * Returns true only when the request reports success and every section of the reply parses
	 * without throwing. The string arguments go into the request body unchanged, while isSearch
	 * decides which location stores are refreshed and category decides which of the three lists
	 * receives the catalogue entries.
	 */
	public boolean loadMarkers(Context context, int category, String markerId, String serviceId, String appUser, String locUnit, String locRadius, String city, boolean isSearch, String dealer) {
		
    	boolean isUpdated;
    	// Built entirely before the network call, so the request body holds every field that was
    	// added before any JSONException.
    	JSONObject jObj = new JSONObject();
    	
		try{
			
			jObj.put("markerid", markerId);
			jObj.put("serviceid", serviceId);
			// Fixed values sent with every request, unlike the caller-supplied and device-derived
			// fields around them.
			jObj.put("servicename", "alivelite");
			jObj.put("mode", "AND");
			jObj.put("version", AppConfig.appVersion);
			jObj.put("ip", AliveApi.getIpAddress(true));
			jObj.put("model", AliveApi.deviceModel);
			jObj.put("manufacture", AliveApi.deviceManufacturer);
			jObj.put("deviceid", AliveApi.getDeviceId(context));
			// The location text is URL-encoded before it goes in, whereas latitude and longitude
			// are put in as they are held.
			jObj.put("location", AppConfig.urlEncode(AliveApi.location));
			jObj.put("latitude", AliveApi.latitude);
			jObj.put("longitude", AliveApi.longitude);
			jObj.put("appuser", appUser);
			jObj.put("locunit", locUnit);
			jObj.put("locradius", locRadius);
			jObj.put("city", city);
			jObj.put("dealer", dealer);
			jObj.put("language", "en");
		} catch (JSONException e) {
			// the request is sent with the fields added so far
		}
		
		try{
	        
	        HttpRequest request = new HttpRequest("https://api.markerservice.example/app/api/MarkerRecognition/marker");
	        
	        request.post(jObj);	        
	        isUpdated = request.isSuccess();
	        // Nothing below runs when the request does not report success, so the lists and stores
	        // keep their earlier contents and the method returns false.
	        if (isUpdated) {
	        	
	        	// Stores are emptied before the reply is parsed. If parsing throws later, they
	        	// stay empty or partly refilled while the method still returns false.
	        	clearItems(category);
	        	RelatedManager.getInstance().clear();
	        	BannerManager.getInstance().clearBanners();
	        	MoreManager.getInstance().clear();
	        	ProductList.getInstance().clear();
	        	CustomLocationStore.getInstance().clear();
	        	ResultList.getInstance().clear();
	        	
	        	// A search refreshes only the search results; a normal load refreshes the city
	        	// list and the location store instead.
	        	if (isSearch) {
					SearchResultStore.getInstance().clear();
	        	} else {
	        		ItemList.getInstance().clear();
		        	LocationStore.getInstance().clear();
	        	}

            	String JsonResponse =request.getResponse();
                
                JSONObject jsonObject;
                // The reply must be a JSON array at its top level; any other shape throws
                // JSONException, which the outer catch turns into false.
                JSONArray arr = new JSONArray(JsonResponse);
                
                JSONArray campaignArray = null;               
    
                
                // Each section makes its own pass over the whole top-level array. Every element
                // must carry the named key as an array, because getJSONArray throws when it is
                // missing, while the fields inside use optString and turn an absent key into "".
                for(int i=0; i <arr.length(); i++) {
                    
                    jsonObject = arr.getJSONObject(i);
                    
                    campaignArray = jsonObject.getJSONArray("RelatedVideo");
                    
                    for(int j=0; j<campaignArray.length(); j++){
    					
                    	CatalogueItem relatedContent = new CatalogueItem();
    					
    					relatedContent.setMarkerId(campaignArray.getJSONObject(j).optString("MARKERID"));
    					relatedContent.setMarkerName(campaignArray.getJSONObject(j).optString("MARKERNAME"));
    					relatedContent.setDescription(campaignArray.getJSONObject(j).optString("DESCRIPTION"));
    					relatedContent.setContentLink(campaignArray.getJSONObject(j).optString("CONTENTLINK"));
    					relatedContent.setStartDate(campaignArray.getJSONObject(j).optString("STARTDATE"));
    					relatedContent.setEndDate(campaignArray.getJSONObject(j).optString("ENDDATE"));
    					relatedContent.setStatus(campaignArray.getJSONObject(j).optString("STATUS"));
    					relatedContent.setIsMore(campaignArray.getJSONObject(j).optString("ISMORE"));
    					relatedContent.setMoreLink(campaignArray.getJSONObject(j).optString("MORELINK"));
    					relatedContent.setIsCatalogue(campaignArray.getJSONObject(j).optString("ISCATALOGUE"));
    					relatedContent.setContentType(campaignArray.getJSONObject(j).optString("CONTENTTYPE"));
    					relatedContent.setCategory(campaignArray.getJSONObject(j).optString("CATEGORY"));
    					relatedContent.setSource(campaignArray.getJSONObject(j).optString("SOURCE"));						
    					relatedContent.setThumbImage(campaignArray.getJSONObject(j).optString("THUMBIMAGE"));
    					relatedContent.setDeviceId(campaignArray.getJSONObject(j).optString("DEVICEID"));
    					relatedContent.setVideoUrl(campaignArray.getJSONObject(j).optString("VIDEOURL"));
    					relatedContent.setShareUrl(campaignArray.getJSONObject(j).optString("SHAREURL"));
    							
    					// Items are appended in reply order: one element whose RelatedVideo holds
    					// 2 entries adds 2 items, and a second element with 3 more brings the
    					// total to 5.
    					RelatedManager.getInstance().addItem(relatedContent);                        
    				}
                    
                }
                
                for(int i=0; i <arr.length(); i++) {
                    
                    jsonObject = arr.getJSONObject(i);
                    
                    campaignArray = jsonObject.getJSONArray("AdBannerItem");
                    
                    for(int j=0; j<campaignArray.length(); j++){
    					
                    	// Each AdBannerItem entry becomes one banner, with its LOGO key stored as
                    	// the image URL.
                    	CouponDetails bannerItem = new CouponDetails();
                    	
                        bannerItem.setText(campaignArray.getJSONObject(j).optString("TEXT"));
                        bannerItem.setImageUrl(campaignArray.getJSONObject(j).optString("LOGO"));
                        bannerItem.setUrl(campaignArray.getJSONObject(j).optString("URL"));
                        bannerItem.setContentType(campaignArray.getJSONObject(j).optString("CONTENTTYPE"));
                                                                     
                        BannerManager.getInstance().addBanner(bannerItem);                        
    				}
                    
                }
    			
    			for(int i=0; i <arr.length(); i++) {
                    
                    jsonObject = arr.getJSONObject(i);
                    
                    campaignArray = jsonObject.getJSONArray("MoreItem");
                    
                    for(int j=0; j<campaignArray.length(); j++){
    					
                    	MoreItem moreItem = new MoreItem();
                    	
                    	moreItem.setText(campaignArray.getJSONObject(j).optString("TEXT"));
    					moreItem.setMarkerId(campaignArray.getJSONObject(j).optString("MARKERID"));
    					moreItem.setUrl(campaignArray.getJSONObject(j).optString("URL"));
    					moreItem.setContentType(campaignArray.getJSONObject(j).optString("CONTENTTYPE"));
                    	
                    	// MoreManager was cleared above, so after this pass it holds only the
                    	// MoreItem entries from this reply.
                    	MoreManager.getInstance().add(moreItem);
                    }
                    
                }
    			
    			for(int i=0; i <arr.length(); i++) {
                    
                    jsonObject = arr.getJSONObject(i);
                    
                    campaignArray = jsonObject.getJSONArray("Locationapi");
                    
                    for(int j=0; j<campaignArray.length(); j++){
    					
                    	// The same DealerItem fields are read in both branches; only the target
                    	// store differs, and only the non-search branch records a position.
                    	if (isSearch) {
                    		
    						DealerItem searchResult = new DealerItem();
    						
    						searchResult.setDealerId(campaignArray.getJSONObject(j).optString("DEALERID"));
    						searchResult.setType(campaignArray.getJSONObject(j).optString("TYPE"));
    						searchResult.setContentId(campaignArray.getJSONObject(j).optString("CONTENTID"));
    						searchResult.setTargetId(campaignArray.getJSONObject(j).optString("TARGETID"));
    						searchResult.setMarkerId(campaignArray.getJSONObject(j).optString("MARKERID"));
    						searchResult.setTitle(campaignArray.getJSONObject(j).optString("TITLE"));
    						searchResult.setCity(campaignArray.getJSONObject(j).optString("CITY"));
    						searchResult.setEmail(campaignArray.getJSONObject(j).optString("EMAIL"));
    						searchResult.setWebsite(campaignArray.getJSONObject(j).optString("WEBSITE"));
    						searchResult.setContactNo(campaignArray.getJSONObject(j).optString("CONTACTNO"));
    						searchResult.setPinCode(campaignArray.getJSONObject(j).optString("PINCODE"));
    						searchResult.setCustomerSupport(campaignArray.getJSONObject(j).optString("CUSTOMERSUPPORT"));
    						searchResult.setDescription(campaignArray.getJSONObject(j).optString("DESCRIPTION"));
    						searchResult.setPinImage(campaignArray.getJSONObject(j).optString("PINIMAGE"));
    						searchResult.setDealerImage(campaignArray.getJSONObject(j).optString("DEALERIMAGE"));
    						searchResult.setLatitude(campaignArray.getJSONObject(j).optString("LATITUDE"));
    						searchResult.setLongitude(campaignArray.getJSONObject(j).optString("LONGITUDE"));
    						searchResult.setDistance(campaignArray.getJSONObject(j).optString("DISTANCE"));
    						searchResult.setArea(campaignArray.getJSONObject(j).optString("AREA"));
    						searchResult.setAddress(campaignArray.getJSONObject(j).optString("ADDRESS"));
    						
    						SearchResultStore.getInstance().addItem(searchResult);							
    					} else {
    						
    						DealerItem masLocation = new DealerItem();
    						
    						// The position is the index within the current element's Locationapi
    						// array, so it restarts at 0 for each top-level element; with two
    						// elements of 3 entries, the positions run 0, 1, 2, 0, 1, 2.
    						masLocation.setPosition(j);
    						masLocation.setDealerId(campaignArray.getJSONObject(j).optString("DEALERID"));
    						masLocation.setType(campaignArray.getJSONObject(j).optString("TYPE"));
    						masLocation.setContentId(campaignArray.getJSONObject(j).optString("CONTENTID"));
    						masLocation.setTargetId(campaignArray.getJSONObject(j).optString("TARGETID"));
    						masLocation.setMarkerId(campaignArray.getJSONObject(j).optString("MARKERID"));
    						masLocation.setTitle(campaignArray.getJSONObject(j).optString("TITLE"));
    						masLocation.setCity(campaignArray.getJSONObject(j).optString("CITY"));
    						masLocation.setEmail(campaignArray.getJSONObject(j).optString("EMAIL"));
    						masLocation.setWebsite(campaignArray.getJSONObject(j).optString("WEBSITE"));
    						masLocation.setContactNo(campaignArray.getJSONObject(j).optString("CONTACTNO"));
    						masLocation.setPinCode(campaignArray.getJSONObject(j).optString("PINCODE"));
    						masLocation.setCustomerSupport(campaignArray.getJSONObject(j).optString("CUSTOMERSUPPORT"));
    						masLocation.setDescription(campaignArray.getJSONObject(j).optString("DESCRIPTION"));
    						masLocation.setPinImage(campaignArray.getJSONObject(j).optString("PINIMAGE"));
    						masLocation.setDealerImage(campaignArray.getJSONObject(j).optString("DEALERIMAGE"));
    						masLocation.setLatitude(campaignArray.getJSONObject(j).optString("LATITUDE"));
    						masLocation.setLongitude(campaignArray.getJSONObject(j).optString("LONGITUDE"));
    						masLocation.setDistance(campaignArray.getJSONObject(j).optString("DISTANCE"));
    						masLocation.setArea(campaignArray.getJSONObject(j).optString("AREA"));
    						masLocation.setAddress(campaignArray.getJSONObject(j).optString("ADDRESS"));
    						
    						LocationStore.getInstance().addItem(masLocation);
    						
    					}
                    }
                    
                }
    			
    			for(int i=0; i <arr.length(); i++) {
                    
                    jsonObject = arr.getJSONObject(i);
                    
                    campaignArray = jsonObject.getJSONArray("City");
                    
                    for(int j=0; j<campaignArray.length(); j++){
    					
    					ListItem listItem = new ListItem();
    					
    					// Only CITYNAME is taken from each City entry.
    					listItem.setText(campaignArray.getJSONObject(j).optString("CITYNAME"));
    					
    					ItemList.getInstance().addItem(listItem);
                    }
                    
                }
    			
    			for(int i=0; i <arr.length(); i++) {
                    
                    jsonObject = arr.getJSONObject(i);
                    
                    campaignArray = jsonObject.getJSONArray("CustomLocationapi");
                    
                    for(int j=0; j<campaignArray.length(); j++){

                    	// Each CustomLocationapi entry must hold a CityCustom array, or
                    	// getJSONArray throws and the whole load returns false.
                    	JSONArray customArray = campaignArray.getJSONObject(j).getJSONArray("CityCustom");

                    	for(int k=0; k<customArray.length(); k++){
                    		
                    		ResultItem resultItem = new ResultItem();
                    		
                    		resultItem.setCityName(customArray.getJSONObject(k).optString("CITYNAME"));
                    		resultItem.setCityId(customArray.getJSONObject(k).optString("CITYID"));
                    		resultItem.setBackgroundImageUrl(customArray.getJSONObject(k).optString("BGIMAGE"));
                    		resultItem.setButtonImageUrl(customArray.getJSONObject(k).optString("BTNIMAGE"));
                    		
                    		ResultList.getInstance().addItem(resultItem);
                    	}
                        
                    }
    				
    				// A second pass over the same CustomLocationapi array, this time reading
    				// CityCustomMain, so ResultList is filled completely before
    				// CustomLocationStore.
    				for(int j=0; j<campaignArray.length(); j++){
    					
    					JSONArray customArray = campaignArray.getJSONObject(j).getJSONArray("CityCustomMain");

                    	for(int i1=0; i1<customArray.length(); i1++){
                    		
                    		CustomLocationItem customLocationItem = new CustomLocationItem();
                    		
                    		// Like the location positions, this is the index within the current
                    		// CityCustomMain array and restarts at 0 for each entry.
                    		customLocationItem.setPosition(i1);
                    		customLocationItem.setDealerId(customArray.getJSONObject(i1).optString("DEALERID"));
                    		customLocationItem.setMarkerId(customArray.getJSONObject(i1).optString("MARKERID"));
                    		customLocationItem.setTitle(customArray.getJSONObject(i1).optString("TITLE"));
                    		customLocationItem.setCity(customArray.getJSONObject(i1).optString("CITY"));
                    		customLocationItem.setEmail(customArray.getJSONObject(i1).optString("EMAIL"));
                    		customLocationItem.setWebsite(customArray.getJSONObject(i1).optString("WEBSITE"));
                    		customLocationItem.setContactNo(customArray.getJSONObject(i1).optString("CONTACTNO"));
                    		customLocationItem.setPinCode(customArray.getJSONObject(i1).optString("PINCODE"));
                    		customLocationItem.setCustomerSupport(customArray.getJSONObject(i1).optString("CUSTOMERSUPPORT"));
                    		customLocationItem.setDescription(customArray.getJSONObject(i1).optString("DESCRIPTION"));
                    		customLocationItem.setPinImage(customArray.getJSONObject(i1).optString("PINIMAGE"));
                    		customLocationItem.setDealerImage(customArray.getJSONObject(i1).optString("DEALERIMAGE"));
                    		customLocationItem.setLatitude(customArray.getJSONObject(i1).optString("LATITUDE"));
                    		customLocationItem.setLongitude(customArray.getJSONObject(i1).optString("LONGITUDE"));
                    		customLocationItem.setDistance(customArray.getJSONObject(i1).optString("DISTANCE"));
                    		customLocationItem.setArea(customArray.getJSONObject(i1).optString("AREA"));
                    		customLocationItem.setAddress(customArray.getJSONObject(i1).optString("ADDRESS"));
                    		customLocationItem.setIsBrowser(customArray.getJSONObject(i1).optString("ISBROWSER"));
                    		customLocationItem.setBrowserUrl(customArray.getJSONObject(i1).optString("BROWSERURL"));
                    		customLocationItem.setHead1(customArray.getJSONObject(i1).optString("HEAD1"));
                    		customLocationItem.setDesc1(customArray.getJSONObject(i1).optString("DESC1"));
                    		customLocationItem.setHead2(customArray.getJSONObject(i1).optString("HEAD2"));
                    		customLocationItem.setDesc2(customArray.getJSONObject(i1).optString("DESC2"));
                    		customLocationItem.setHead3(customArray.getJSONObject(i1).optString("HEAD3"));
                    		customLocationItem.setDesc3(customArray.getJSONObject(i1).optString("DESC3"));
                    		customLocationItem.setFbLink(customArray.getJSONObject(i1).optString("FBLINK"));
                    		customLocationItem.setTwitterLink(customArray.getJSONObject(i1).optString("TWITTERLINK"));
                    		customLocationItem.setPriority(customArray.getJSONObject(i1).optString("PRIORITY"));
                    		customLocationItem.setCatId(customArray.getJSONObject(i1).optString("CATID"));
                    		customLocationItem.setCatName(customArray.getJSONObject(i1).optString("CATNAME"));
                    		customLocationItem.setCityId(customArray.getJSONObject(i1).optString("CITYID"));
                    		customLocationItem.setCityName(customArray.getJSONObject(i1).optString("CITYNAME"));
                    		
                    		// IMAGEGALLERY must be present as an array on every CityCustomMain
                    		// entry, even an empty one, or the load fails.
                    		JSONArray imgArray = customArray.getJSONObject(i1).getJSONArray("IMAGEGALLERY");
                    		
                    		ArrayList<String> thumbImages = new ArrayList<String>();

    						for(int k=0; k<imgArray.length(); k++){

    							// Every gallery entry adds one string, and an entry without IMG
    							// adds "" rather than being skipped, so the list length always
    							// matches the gallery length.
    							thumbImages.add(imgArray.getJSONObject(k).optString("IMG"));
    							
    						}
                    		
                    		// A new list is built for each item, so no two items share one image
                    		// list.
                    		customLocationItem.setImageUrls(thumbImages);
                    		
                    		CustomLocationStore.getInstance().addItem(customLocationItem);

                    		
                    	}
    				}
                    
                }
	        
                
                // The category picks which reply key is read, NewsCatalogue, FeaturedCatalogue or
                // PopularCatalogue, and the loop below parses that array.
                if(category == 0){
    			    
                	for(int i=0; i <arr.length(); i++) {
                        
                        jsonObject = arr.getJSONObject(i);
                        
                        campaignArray = jsonObject.getJSONArray("NewsCatalogue");
                        
                    }
    			    
                } else if (category == 1) {
                	

                	for(int i=0; i <arr.length(); i++) {
                        
                        jsonObject = arr.getJSONObject(i);
                        
                        campaignArray = jsonObject.getJSONArray("FeaturedCatalogue");
                        
                    }
                	
                } else if (category == 2) {
                	
                	for(int i=0; i <arr.length(); i++) {
                        
                        jsonObject = arr.getJSONObject(i);
                        
                        campaignArray = jsonObject.getJSONArray("PopularCatalogue");
                        
                    }
                }
    			
    			for(int j=0; j<campaignArray.length(); j++){
    				
    				
    				// Catalogue entries are read field by field with the same keys as the
    				// RelatedVideo entries above, but they go into this manager's own list.
    				CatalogueItem cItem = new CatalogueItem();
    				
    				cItem.setMarkerId(campaignArray.getJSONObject(j).optString("MARKERID"));
    				cItem.setMarkerName(campaignArray.getJSONObject(j).optString("MARKERNAME"));
    				cItem.setDescription(campaignArray.getJSONObject(j).optString("DESCRIPTION"));
    				cItem.setContentLink(campaignArray.getJSONObject(j).optString("CONTENTLINK"));
    				cItem.setStartDate(campaignArray.getJSONObject(j).optString("STARTDATE"));
    				cItem.setEndDate(campaignArray.getJSONObject(j).optString("ENDDATE"));
    				cItem.setStatus(campaignArray.getJSONObject(j).optString("STATUS"));
    				cItem.setIsMore(campaignArray.getJSONObject(j).optString("ISMORE"));
    				cItem.setMoreLink(campaignArray.getJSONObject(j).optString("MORELINK"));
    				cItem.setIsCatalogue(campaignArray.getJSONObject(j).optString("ISCATALOGUE"));
    				cItem.setContentType(campaignArray.getJSONObject(j).optString("CONTENTTYPE"));
    				cItem.setCategory(campaignArray.getJSONObject(j).optString("CATEGORY"));
    				cItem.setSource(campaignArray.getJSONObject(j).optString("SOURCE"));
    				cItem.setThumbImage(campaignArray.getJSONObject(j).optString("THUMBIMAGE"));
    				cItem.setDeviceId(campaignArray.getJSONObject(j).optString("DEVICEID"));
    				cItem.setVideoUrl(campaignArray.getJSONObject(j).optString("VIDEOURL"));
    				cItem.setShareUrl(campaignArray.getJSONObject(j).optString("SHAREURL"));
    				
    				// This routing matches the key chosen above: for example category 1 reads
    				// FeaturedCatalogue into featuredItems, which clearItems(1) emptied earlier,
    				// so getItemCount(1) afterwards equals that array's length.
    				if(category == 0){
    					newsItems.add(cItem);
    				} else if (category == 1) {
    					featuredItems.add(cItem);
    				} else if (category == 2) {
    					popularItems.add(cItem);
    				}
    			}
	        }
		}catch(Exception s){
			isUpdated = false;
		}
        
        return isUpdated;
    }

    
    /**
     * Returns null, rather than throwing, when the position is at or past the end of the list or
     * the category is not 0, 1 or 2.
     */
    public synchronized CatalogueItem getItem(int position, int category) {

    	CatalogueItem cItem = null;

    	if(category == 0) {
    		if (position < newsItems.size()) {
    			cItem = newsItems.get(position);
    		}
    	} else if (category == 1) {
    		if (position < featuredItems.size()) {
    			cItem = featuredItems.get(position);
    		}
    	} else if (category == 2) {
    		if (position < popularItems.size()) {
    			cItem = popularItems.get(position);
    		}
    	}
    
    	return cItem;
    }
    
    
    /**
     * Appends to the chosen list under the instance lock; an unknown category is silently ignored,
     * and the item is dropped.
     */
    public synchronized void addItem(CatalogueItem cItem, int category) {
    	if(category == 0) {
    		newsItems.add(cItem);
    	} else if (category == 1) {
    		featuredItems.add(cItem);
    	} else if (category == 2) {
    		popularItems.add(cItem);
    	}

    }
    
	//Clear Item in the List
    public synchronized void clearItems(int category) {
    	
    	if(category == 0) {
    		// Removing a list's own contents empties it while keeping the same list object, so any
    		// code still holding that list sees it empty rather than a stale copy.
    		newsItems.removeAll(newsItems);
    	} else if (category == 1) {
    		featuredItems.removeAll(featuredItems);
    	} else if (category == 2) {
    		popularItems.removeAll(popularItems);
    	}
    	
    }
}
