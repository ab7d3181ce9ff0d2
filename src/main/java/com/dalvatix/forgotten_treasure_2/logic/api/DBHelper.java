/*
 * Keeps the player's coins, four item counts and level-pack-0 ratings in step with a remote server
 * using form-encoded HTTP POST requests, driven by repeated calls to Update. Once the Google API
 * reports a connection, ConnectDB retries LoadDB every 30 seconds of accumulated DeltaTime. LoadDB
 * sends the account name, and CheckDBSave compares the reply with local ratings to decide whether
 * to push local data through SaveDB or overwrite local values. It then loads ad settings. Static
 * flags ConnectedDB, LoadedDB and NeedToSaveDB carry this state between calls. Sale coefficients
 * are fetched lazily on the same timer pattern.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.levels.LevelPack;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class DBHelper
{
	/**
	 * Set at the start of every SaveDB attempt and cleared only after the POST completes, so a
	 * failed save stays pending and Update calls SaveDB again on each pass while connected.
	 */
	private static boolean NeedToSaveDB = false;

	private static boolean ConnectedDB = false;
	private static boolean LoadedDB = false;
	
	/**
	 * Seconds left before ConnectDB calls LoadDB again; it starts at 0, so the first attempt runs
	 * on the first eligible Update. TimerSales does the same for InitSales.
	 */
	private static float Timer = 0; 
	private static float TimerSales = 0; 
	private static final int TIMER_CONNECT_DELAY = 30;
	/**
	 * Return values of CheckDBSave: push local progress to the server, or overwrite local values
	 * with the server's.
	 */
	private static final int NEED_UPDATE_DB = 0;
	private static final int NEED_UPDATE_PLAYER = 1;
	
	private static float[] _Sales = null;
	
	public static void Update()
	{
		if(!Globals.DevDisableDB)
		{
			if(ConnectedDB)
			{
				if(NeedToSaveDB)
					SaveDB();
				
				// InitSales assigns the array before filling it, so an exception could leave a
				// partly filled array; resetting to null makes the next Update try again.
				if(_Sales == null)
				{
					try
					{
						InitSales();
					}
					catch(Exception ex)
					{
						_Sales = null;
					}
				}
			}
			else if(!ConnectedDB && GoogleApi.Get().IsConnected())
			{
				ConnectDB();
			}
		}
	}
	
	private static void ConnectDB()
	{
		if(Timer > 0)
		{
			Timer -= Globals.DeltaTime;
		}
		else
		{
			Timer = TIMER_CONNECT_DELAY;
			// LoadDB also returns true without a request once LoadedDB is set.
			if(LoadDB())
			{
				ConnectedDB = true;
				SceneManager.Get().OnConnectedDB();
				InitSettings();
			}
		}
	}
	
	public static boolean SaveDB()
	{
		String url = "http://www.game-server.example/forgotten_treasure_2_scripts/Save.php";
		
		if(!ConnectedDB || Globals.DevDisableDB)
			return false;
		
		NeedToSaveDB = true;
		
	    HttpClient httpclient = new DefaultHttpClient();
	    try
	    {
	        HttpPost httppost = new HttpPost(url);
	        
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        
	        // A missing or empty account name jumps to the catch, returning false with the save
	        // still pending.
	        if(PlayerData.Get().GetAccountName() != null && !PlayerData.Get().GetAccountName().isEmpty())
	        	nameValuePairs.add(new BasicNameValuePair("_name", PlayerData.Get().GetAccountName()));
	        else
	        	throw new Exception();
	        
	        nameValuePairs.add(new BasicNameValuePair("_gold", "" + PlayerData.Get().GetCoins()));
	        nameValuePairs.add(new BasicNameValuePair("_bonus_0", "" + PlayerData.Get().GetItemNum(0)));
	        nameValuePairs.add(new BasicNameValuePair("_bonus_1", "" + PlayerData.Get().GetItemNum(1)));
	        nameValuePairs.add(new BasicNameValuePair("_bonus_2", "" + PlayerData.Get().GetItemNum(2)));
	        nameValuePairs.add(new BasicNameValuePair("_bonus_3", "" + PlayerData.Get().GetItemNum(3)));
	        
	        nameValuePairs.add(new BasicNameValuePair("_levels", GetLevelString()));
	        
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        httpclient.execute(httppost);
	    }
	    catch(Exception e)
	    {
	        return false;
	    }
	    finally
	    {
	    	httpclient.getConnectionManager().shutdown();
	    }
	    
	    NeedToSaveDB = false;
	    return true;
	}
	
	public static boolean LoadDB()
	{
		String url = "http://www.game-server.example/forgotten_treasure_2_scripts/Load.php";
		
		if(LoadedDB || Globals.DevDisableDB)
			return true;
		
		HttpClient httpclient = new DefaultHttpClient();
		try
	    {
			String name = PlayerData.Get().GetAccountName();
			if(name == null || name.isEmpty())
				throw new Exception();
			
	        HttpPost httppost = new HttpPost(url);
	        
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        nameValuePairs.add(new BasicNameValuePair("_name", name));

	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = httpclient.execute(httppost);
	        
	        // LoadDBPlayerData may call SaveDB, which needs ConnectedDB true, so it sets the flag
	        // first; if parsing then throws, this catch clears it again.
	        LoadDBPlayerData(EntityUtils.toString(response.getEntity()));
	        InitSettings();
	    }
	    catch(Exception e)
	    {	
	    	if(Globals.DevEnableLog)
	    		System.out.println("FAIL LOAD" + e.toString());
	    	
	    	ConnectedDB = false;
	    	return false;
	    }
	    finally
	    {
	    	httpclient.getConnectionManager().shutdown();
	    }
		
		LoadedDB = true;
		return true;
	}
	
	private static void LoadDBPlayerData(String data)
	{
		ConnectedDB = true;
		// The reply is key=value pairs joined by '&', such as "_gold=500&_levels=3120".
		String[] pairs = data.split("&");
		
		int updateCase = CheckDBSave(pairs);
		
		if(updateCase == NEED_UPDATE_DB)
		{
			if(Globals.DevEnableLog)
				System.out.println("SAVED_DB");
			
			SaveDB();
		}
		else
		{
			if(Globals.DevEnableLog)
				System.out.println("UPDATE_PLAYER");
			
			if(updateCase == NEED_UPDATE_PLAYER)
			{
				for(int i = 0; i < pairs.length; i++)
				{
					String[] values = pairs[i].split("=");
					
					// Gold is written to item slot 4 here, while SaveDB reads it through GetCoins.
					if(values[0].equals("_gold"))
						PlayerData.Get().SetItemNumWithoutSave(4, Integer.parseInt(values[1]));
					
					if(values[0].equals("_bonus_0"))
						PlayerData.Get().SetItemNumWithoutSave(0, Integer.parseInt(values[1]));
					
					if(values[0].equals("_bonus_1"))
			       		PlayerData.Get().SetItemNumWithoutSave(1, Integer.parseInt(values[1]));
					
					if(values[0].equals("_bonus_2"))
			       		PlayerData.Get().SetItemNumWithoutSave(2, Integer.parseInt(values[1]));
					
					if(values[0].equals("_bonus_3"))
			       		PlayerData.Get().SetItemNumWithoutSave(3, Integer.parseInt(values[1]));
					
					if(values[0].equals("_levels"))
					{
						// Each character is one level's rating: "3120" gives ratings 3, 1, 2 and 0
						// for levels 0 to 3.
						for(int t = 0; t < values[1].length(); t++)
						{
							PlayerData.Get().SetLevelRatingWithoutSave(0, t, Integer.parseInt(values[1].charAt(t) + ""));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Chooses a sync direction from the _levels value; a reply with no '&' or no _levels pair
	 * falls through to NEED_UPDATE_DB.
	 */
	private static int CheckDBSave(String[] pairs)
	{
		if(pairs.length == 1)
		{
			if(Globals.DevEnableLog)
				System.out.println("ACC EXISTS");
		}
		else
		{
			for(int i = 0; i < pairs.length; i++)
			{
				String[] values = pairs[i].split("=");
				
				if(values[0].equals("_levels"))
				{
					if(Globals.DevEnableLog)
						System.out.println("LEVELS" + values[1]);
						
					// If the server string covers fewer levels than pack 0 has, and the local
					// rating just past its end is above 0, local progress goes to the server.
					if(values[1].length() < LevelPack.GetLevelsNum(0))
					{
						if(PlayerData.Get().GetLevelRating(0, values[1].length()) > 0)
						{
							if(Globals.DevEnableLog)
								System.out.println("PLAYED ADDED LEVELS");
							return NEED_UPDATE_DB; 
						}
					}
						
					// The first level where either rating is 0 decides. With server "320" and
					// local ratings 3, 0, 0, level 1 pulls from the server; with server "300" and
					// local 3, 1, 0, it pushes. Levels where both ratings are nonzero are not
					// compared.
					for(int t = 0; t < values[1].length(); t++)
					{
						int dataDB = Integer.parseInt(values[1].charAt(t) + "");
						int dataLocal = PlayerData.Get().GetLevelRating(0, t);
						
						if(dataLocal == 0 && dataDB > 0)
							return NEED_UPDATE_PLAYER;
						
						if(dataDB == 0 && dataLocal > 0)
						{
							if(Globals.DevEnableLog)
								System.out.println("PLAYED OFFLINE");
							return NEED_UPDATE_DB;
						}
						
						if(dataLocal == 0 && dataDB == 0)
							return NEED_UPDATE_DB;
					}
				}
			}
		}
		
		return NEED_UPDATE_DB;
	}
	
	private static String GetLevelString()
	{
		// LoadDBPlayerData reads one character per level, so the round trip holds only while each
		// rating is a single digit.
		String data = "";
		for(int i = 0; i < LevelPack.GetLevelsNum(0); i++)
		{
			data += PlayerData.Get().GetLevelRating(0, i);
		}
		
		return data;
	}
	
	public static float GetSaleCoef(int itemID)
	{
		float coef = 1;
		
		// Returns 1 until the data is loaded. The call that finds _Sales null triggers the fetch
		// and still returns 1.
		if(!LoadedDB || Globals.DevDisableDB)
			return coef;
		
		if(_Sales == null)
		{
			try
			{
				InitSales();
			}
			catch(Exception ex)
			{	
				_Sales = null;
			}
			return coef;
		}
		
		// Item ids 100 to 105 map to _Sales indices 0 to 5; any other id keeps 1.
		switch(itemID)
		{
			case 100:
				coef = _Sales[0];
				break;
				
			case 101:
				coef = _Sales[1];
				break;
				
			case 102:
				coef = _Sales[2];
				break;
				
			case 103:
				coef = _Sales[3];
				break;
				
			case 104:
				coef = _Sales[4];
				break;	
				
			case 105:
				coef = _Sales[5];
				break;	
		}
		
		return coef;
	}
	
	private static void InitSales() throws ParseException, IOException
	{
		if(TimerSales > 0)
		{
			TimerSales -= Globals.DeltaTime;
		}
		else
		{
			TimerSales = TIMER_CONNECT_DELAY;
			
			String url = "http://www.game-server.example/forgotten_treasure_2_scripts/LoadSale.php";
			HttpClient httpclient = new DefaultHttpClient();
			try
			{
		    HttpPost httppost = new HttpPost(url);
		     
		    HttpResponse response = httpclient.execute(httppost);
		    String[] members = EntityUtils.toString(response.getEntity()).split("&");
		    
		    // Values are taken in reply order and their keys are ignored; a reply with more than
		    // six pairs throws, and callers catch it.
		    _Sales = new float[6];
		    
		    for(int i = 0; i < members.length; i++)
		    {
		    	_Sales[i] = Float.parseFloat(members[i].split("=")[1]);
		    }
			}
			finally
			{
				httpclient.getConnectionManager().shutdown();
			}
		}
	}
	
	private static void InitSettings()
	{
		HttpClient httpclient = new DefaultHttpClient();
		try
		{
			String url = "http://www.game-server.example/forgotten_treasure_2_scripts/LoadSettings.php";
			
		    HttpPost httppost = new HttpPost(url);
		    HttpResponse response = httpclient.execute(httppost);
		    
		    String[] members = EntityUtils.toString(response.getEntity()).split(" ");
		    
		    // The reply holds two space-separated numbers: "90 25" gives a TimerAdDelay of 5400
		    // and a ChanceToShowTappx of 0.25.
		    Globals.TimerAdDelay = (Float.parseFloat(members[0]) * 60);
		    Globals.ChanceToShowTappx = Float.parseFloat(members[1]) * 0.01f;
		    
		    if(Globals.DevEnableLog)
		    {
		    	System.out.println("LOADED AD DELAY " + Globals.TimerAdDelay);
		    	System.out.println("LOADED TAPPX CHANCE " + Globals.ChanceToShowTappx);
		    }
		}
		catch(Exception ex)
		{
			if(Globals.DevEnableLog)
				System.out.println("FAILED TO LOAD AD DELAY");
			
			// On any failure, both fields fall back to these values.
			Globals.TimerAdDelay = (90 * 60);
			Globals.ChanceToShowTappx = 0;
		}
		finally
		{
			httpclient.getConnectionManager().shutdown();
		}
		
	}
}
