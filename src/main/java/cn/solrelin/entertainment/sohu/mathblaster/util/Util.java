/*
 * Builds random operands for arithmetic quiz items, and lists of answer choices as strings. Three
 * pool draws feed everything else: getRandomNumber picks distinct values from 0..range-1 minus one
 * excluded value, getRandomNumber2 picks distinct values from an inclusive range, and
 * RandomNumber/RandomNumber1 pick values from 1..range-1 that may repeat. The add, sub, mul, div
 * and mix builders take such draws, or their own nextInt values, and then nudge the operands with
 * short loops until a sum, difference, product or quotient lands on the asked side of iKey. They
 * return int arrays whose slot order each method fixes. fengshu1, fengshu2 and chengfang lay given
 * numbers out as fixed-size string lists, with iMark picking one of four layouts;
 * getRandomNumber3/4 combine range draws. The class has no fields, and drawing methods make a new
 * Random on each call.
 */
package cn.solrelin.entertainment.sohu.mathblaster.util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Results depend only on the arguments and fresh random draws, since nothing is stored between
 * calls.
 */
public class Util{
	/**
	 * 随机数，不包含某个数
	 * @param iSuijifawei 随机范围
	 * @param iXuyaogeshu 需要几个
	 * @param iTichushu  去掉的数
	 * @return
	 */
	public int[] getRandomNumber(int iSuijifawei, int iXuyaogeshu,
			int iTichushu) // 随机，并去掉某一数
	{
		// The result has iXuyaogeshu slots, so the pool must still hold at least that many values
		// after the exclusion; otherwise nextInt(0) throws once the pool is empty.
		int s[] = new int[iXuyaogeshu];
		ArrayList<Integer> arrPool = new ArrayList<Integer>();
		int iIndex;
		// The pool holds 0..iSuijifawei-1, so a range of 8 gives 0..7.
		for (int m = 0; m < iSuijifawei; m++)
			arrPool.add(m, m);
		// Removes the entry equal to iTichushu or to its negation. Pool values are distinct and
		// non-negative, so at most one entry matches: both 3 and -3 drop 3, and a value outside
		// the range drops nothing.
		for(int j=0;j<arrPool.size();j++){ 
			if(arrPool.get(j)==iTichushu||-arrPool.get(j)==iTichushu){
				arrPool.remove(j);
			}
		}
        Random r=new Random();
        // Each pick removes the chosen value, so results are distinct; range 8 excluding 5 gives
        // three different values from {0,1,2,3,4,6,7}.
        for(int n=0;n<s.length;n++){
            iIndex=r.nextInt(arrPool.size());
            s[n]=arrPool.get(iIndex);
            arrPool.remove(iIndex);
       }
        
       return s;
	}
	public int[]getRandomNumber2(int iSuijifawei1,int iSuijifawei2, int iXuyaogeshu){
		int s[] = new int[iXuyaogeshu];
		ArrayList<Integer> arrPool = new ArrayList<Integer>();
		int iIndex;
		// The pool holds iSuijifawei1..iSuijifawei2 inclusive: (10, 14) gives five values, 10..14.
		// If the upper bound is below the lower one the pool is empty and the first nextInt
		// throws.
		for (int m = 0; m < iSuijifawei2-iSuijifawei1+1; m++)
			arrPool.add(m, iSuijifawei1+m);
        Random r=new Random();
        // Picked values are removed, so they are distinct, and iXuyaogeshu must not exceed the
        // range size.
        for(int n=0;n<s.length;n++){
            iIndex=r.nextInt(arrPool.size());
            s[n]=arrPool.get(iIndex);
            arrPool.remove(iIndex);
       }
		return s;
	}
	
	
	/* 产生随机数
	   * @param   iSuijifawei    随机数上限
	   * @param   iXuyaogeshu    随机数个数
	   * */
	public int[] RandomNumber(int iSuijifawei,int iXuyaogeshu){
		int s[]=new int[iXuyaogeshu];
		ArrayList<Integer> arrPool=new ArrayList<Integer>();
		int iIndex;
	
		// The pool holds 1..iSuijifawei-1, so 10 gives 1..9; an argument of 1 or less leaves it
		// empty and nextInt(0) throws.
		for(int m=1;m<iSuijifawei;m++)
			arrPool.add(m-1, m);
	
        Random r=new Random();
        // The chosen index is not removed, so the same value can appear more than once, and more
        // values than the pool holds can be asked for.
        for(int n=0;n<s.length;n++){
            iIndex=r.nextInt(arrPool.size());
            s[n]=arrPool.get(iIndex);

        }
        return s;
	}
	
public int[] RandomNumber1(int iSuijifawei,int iXuyaogeshu){
		
		// Same steps and value range as RandomNumber: 1..iSuijifawei-1, with repeats allowed.
		int s[]=new int[iXuyaogeshu];
		ArrayList<Integer> arrPool=new ArrayList<Integer>();
		int iIndex;
	
		for(int m=1;m<iSuijifawei;m++)
			arrPool.add(m-1, m);
	
        Random r=new Random();
        for(int n=0;n<s.length;n++){
            iIndex=r.nextInt(arrPool.size());
            s[n]=arrPool.get(iIndex);

        }
        return s;
	}

/**
 * 混合运算中，数字与运算符之间的关系
 * 形式为：＊＊= ＊＋＊
 * @param iKey
 * @return
 */
	public int [] addMis(int iKey){
		Random random = new Random(); 
		int randomset [] = new int[2];
		// Both addends start in 0..14; the aim is a sum strictly above iKey.
		int m = random.nextInt(15);
		int n = random.nextInt(15);
		if((m+n)>iKey){
			randomset[0] = m;
			randomset[1] = n;
		}
		else{
			// Raises m, then n, one step each per round, stopping at the first sum above iKey;
			// that is at most twenty raises. Example: 3+4 with iKey 9 goes to 4+4, then 4+5 (9 is
			// not above 9), then 5+5, which returns {5,5}. If the target is never reached, both
			// slots stay 0.
			for(int i=1;i<=10;i++){
				m += 1;
				if((m+n)>iKey){
					randomset[0] = m;
					randomset[1] = n;
					// Setting i past 10 ends the loop after a hit.
					i = 11;
				}
				else{
					n += 1;
					if((m+n)>iKey){
						randomset[0] = m;
						randomset[1] = n;
						i = 11;
					}
				}
			}
		}
		return randomset;
	}
	/**
	 * 混合运算中，数字与运算符之间的关系
	 * 形式为：＊ ＊＝＊ －＊
	 * @param iKey
	 * @return
	 */
	public int [] addMax(int iKey){
		Random random = new Random(); 
		int randomset [] = new int[2];
		// Both addends start in 0..9; the aim is a sum strictly below iKey.
		int m = random.nextInt(10);
		int n = random.nextInt(10);
		if((m+n)<iKey){
			randomset[0] = m;
			randomset[1] = n;
		}
		else{
			// Each round lowers m while it is above 0, then n when n is above 0; once m is 0 only
			// n is lowered, with no floor. Example: 6+5 with iKey 8 gives 5+5, 5+4, 4+4, then 4+3,
			// which returns {4,3}. If ten rounds miss, both slots stay 0.
			for(int i=1;i<=10;i++){
				if(m>0){
					m -= 1;
					if((m+n)<iKey){
						randomset[0] = m;
						randomset[1] = n;
						i = 11;
					}
					else if(n>0){
						n -= 1;
						if((m+n)<iKey){
							randomset[0] = m;
							randomset[1] = n;
							i = 11;
						}
					}
				}
				else{
					n -= 1;
					if((m+n)<iKey){
						randomset[0] = m;
						randomset[1] = n;
						i = 11;
					}
				}
			}
		}
		return randomset;
	}	
	/**
	 * 混合运算中，数字与运算符之间的关系
	 * 形式为：＊－＊＝＊
	 * @param iKey
	 * @return
	 */
	public int [] addEquation(int iKey){
		Random random = new Random(); 
		int randomset [] = new int[2];
		// Both values start in 0..14.
		int	m2 = random.nextInt(15);
		int n2 = random.nextInt(15);
		// A sum equal to iKey is moved off it by raising m2 by one, so 6+4 with iKey 10 returns
		// {7,4}; the returned sum never equals iKey.
		if((m2 + n2)!=iKey){
			randomset[0] = m2;
			randomset[1] = n2;
		}
		else{
			m2 +=1;
			randomset[0] = m2;
			randomset[1] = n2;
		}

		return randomset;
	}

	/**
	 * 减法等式1
	 * 形式为：＊＝＊ - ＊
	 * @param iLimits
	 * @return
	 */
	public int [] subEquation(int iLimits){
		Random random = new Random(); 
		// Both values are in 0..iLimits-1, so iLimits must be positive.
		int m = random.nextInt(iLimits);
		int n = random.nextInt(iLimits);
		//10-20之间减法十进位差小于１０
		if(10<iLimits&&iLimits<21){ 
			if(m>n&&(m-n)>10){
				n = n + 10;
			}else if(m<n&&(n-m)>10){
				m = m + 10;
			}
		}
		int randomset [] = new int [3];
		//当m>n时
		if(m>n){
			randomset[0] = m;
			randomset[1] = n;
			randomset[2] = m-n;
		}
		else if(m==n){
			randomset[0] = m+2;
			randomset[1] = n;
			randomset[2] = m+2-n;
		}
		else{
			randomset[0] = n;
			randomset[1] = m;
			randomset[2] = n-m;
		}
		return randomset;
	}
	/**
	 * 减法等式2
	 * 形式为：＊ - ＊＝＊
	 * @param iKey
	 * @param iLimits
	 * @return
	 */
	public int [] subEquation2(int iKey,int iLimits){
		int randomset [] = new int [2];
		// Two values from 1..iLimits-1, possibly equal. Slot 0 is their sum and slot 1 is one
		// addend, so slot0-slot1 is the other addend.
		int randomset1 [] = RandomNumber(iLimits, 2);
		// An addend equal to iKey is raised by one before summing, so the difference slot0-slot1
		// never equals iKey. Example: 3 and 5 with iKey 5 give {9,3}, and 9-3 is 6.
		if(randomset1[0]!=iKey){
			if(randomset1[1]!=iKey){
				randomset[0] = randomset1[0]+randomset1[1] ;
				randomset[1] =randomset1[0];
			}
			else{
				randomset [0] = randomset1[0]+(randomset1[1]+1);
				randomset [1] = randomset1[0];
			}
		}else{
			if(randomset1[1]!=iKey){	
				randomset[0] = (randomset1[0]+1)+randomset1[1] ;
				randomset[1] = randomset1[1];
			 }
			else{
				randomset[0] = (randomset1[0]+1)+(randomset1[1]+1);
				randomset[1] = randomset1[1];	
			}
		}
		return randomset;
	}
	/**
	 * 加减混合运算，只减，符号在不同情况下不同
	 * 形式 ：＊ + ＊ － ＊ ＝ ＊
	 * @param iPluscount 减法个数
	 * @return
	 */
	public int [] subEquation3(int iPluscount){
		Random random = new Random();
		// Three values in 0..9. iPluscount is how many of them get negated, and slot 3 is the sum
		// of all three after negation. A count outside 0..3 leaves every slot 0.
		int m1 = random.nextInt(10);
		int n1 = random.nextInt(10);
		int x1 = random.nextInt(10);
	    int randomset [] = new int [4];
	    if(iPluscount == 0){
	    	randomset [0] = m1;
	    	randomset [1] = n1;
	    	randomset [2] = x1;
	    	randomset [3] = m1+n1+x1;
	    }
	    else if(iPluscount == 1){
	    	// With one value negated, the largest becomes negative and goes to slot 2: 7, 2, 4
	    	// gives {2,4,-7,-1}. Ties follow max, so m wins over n and x.
	    	String max = max(m1,n1,x1);
	    	if(max.equals("m")){
	    		m1 = -m1;
	    		randomset [0] = n1;
	    		randomset [1] = x1;
		    	randomset [2] = m1;
		    	randomset [3] = m1+n1+x1;
	    	}else if(max.equals("n")){
	    		n1 = -n1;
	    		randomset [0] = m1;
	    		randomset [1] = x1;
		    	randomset [2] = n1;
		    	randomset [3] = m1+n1+x1;
	    	}else if(max.equals("x")){
	    		x1 = -x1;
	    		randomset [0] = m1;
	    		randomset [1] = n1;
		    	randomset [2] = x1;
		    	randomset [3] = m1+n1+x1;
	    	}
	    }
	    else if(iPluscount == 2){
	    	// With two negated, the largest stays positive in slot 0 and the other two are
	    	// negated: 7, 2, 4 gives {7,-2,-4,1}.
	    	String max = max(m1,n1,x1);
	    	
	    	if(max.equals("m")){
	    		x1 = -x1;
	    		n1 = -n1;
	    		randomset [0] = m1;
	    		randomset [1] = n1;
		    	randomset [2] = x1;
		    	randomset [3] = m1+n1+x1;
	    	}else if(max.equals("n")){
	    		m1 = -m1;
	    		x1 = -x1;
	    		randomset [0] = n1;
	    		randomset [1] = m1;
		    	randomset [2] = x1;
		    	randomset [3] = m1+n1+x1;
	    	}else if(max.equals("x")){
	    		n1 = -n1;
	    		m1 = -m1;
	    		randomset [0] = x1;
	    		randomset [1] = n1;
		    	randomset [2] = m1;
		    	randomset [3] = m1+n1+x1;
	    	}
	    }
	    else if(iPluscount == 3){
	    	// All three are negated, so the sum in slot 3 is 0 or below.
	    	n1 = -n1;
    		m1 = -m1;
    		x1 = -x1;
    		randomset [0] = m1;
    		randomset [1] = n1;
	    	randomset [2] = x1;
	    	randomset [3] = m1+n1+x1;
	    }
		return randomset;
	}
	/**
	 * 减法混合运算求最小
	 * @param iKey , iLimits
	 * @return
	 */
	public int [] subMin(int iKey,int iLimits){
		Random random = new Random(); 
		// Both values are in 0..iLimits-1.
		int m = random.nextInt(iLimits);
		int n = random.nextInt(iLimits);
		//差大于10时把较小的数加10
		if(iLimits>10){ 
			if(m>n&&(m-n)>10){
				n = n + 10;
			}else if(m<n&&(n-m)>10){
				m = m + 10;
			}
		}
		int randomset [] = new int[2];
		
		//当m>=n时
		if(m>=n){
			if((m-n)>iKey){
				randomset[0] = m;
				randomset[1] = n;
			}
			else{
				// Each round raises the larger value, then lowers the smaller one while it is
				// above 0, for up to iLimits rounds. Example: 6 and 4 with iKey 5 go to 7,4, then
				// 7,3, then 8,3, then 8,2, where the gap 6 exceeds 5 and {8,2} is returned. A miss
				// leaves {0,0}.
				for(int i=1;i<=iLimits;i++){
					m += 1;
					if((m-n)>iKey){
						randomset[0] = m;
						randomset[1] = n;
						i = iLimits+1;
					}
					else if(n>0){
						n -= 1;
						if((m-n)>iKey){
							randomset[0] = m;
							randomset[1] = n;
							i = iLimits+1;
						}
					}
				}
			}
		}
		else{
			if((n-m)>iKey){
				randomset[0] = n;
				randomset[1] = m;
			}
			else{
				for(int i=1;i<=iLimits;i++){
					n += 1;
					if((n-m)>iKey){
						randomset[0] = n;
						randomset[1] = m;
						i = iLimits+1;
					}
					else if(m>0){
						m -= 1;
						if((n-m)>iKey){
							randomset[0] = n;
							randomset[1] = m;
							i = iLimits+1;
						}
					}
				}
			}
		}
		return randomset;
	}
	/**
	 * 减法混合运算求最大
	 * @param iKey
	 * @param iLimits
	 * @return
	 */
	public int [] subMax(int iKey,int iLimits){
		Random random = new Random(); 
		// Same draw and gap cut as subMin; the difference must now fall below iKey.
		int m = random.nextInt(iLimits);
		int n = random.nextInt(iLimits);
		//差大于10时把较小的数加10
		if(iLimits>10){ 
			if(m>n&&(m-n)>10){
				n = n + 10;
			}else if(m<n&&(n-m)>10){
				m = m + 10;
			}
		}
		int randomset [] = new int[2];
		
		//当m>=n时
		if(m>=n){
			if((m-n)<iKey){
				randomset[0] = m;
				randomset[1] = n;
			}
			else{
				// Each round lowers the larger value, then raises the smaller, so the gap shrinks
				// by up to 2 per round. Example: 9 and 2 with iKey 3 give gaps 6, 5, 4, 3 and then
				// 2, returning {6,4}. Slot 0 stays the value that started larger; a miss leaves
				// {0,0}.
				for(int i=1;i<=iLimits;i++){
					m -= 1;
					if((m-n)<iKey){
						randomset[0] = m;
						randomset[1] = n;
						i = iLimits+1;
					}
					else{
						n += 1;
						if((m-n)<iKey){
							randomset[0] = m;
							randomset[1] = n;
							i = iLimits+1;
						}
					}
				}
			}
		}
		else{
			if((n-m)<iKey){
				randomset[0] = n;
				randomset[1] = m;
			}
			else{
				for(int i=1;i<=iLimits;i++){
					n -= 1;
					if((n-m)<iKey){
						randomset[0] = n;
						randomset[1] = m;
						i = iLimits+1;
					}
					else {
						m += 1;
						if((n-m)<iKey){
							randomset[0] = n;
							randomset[1] = m;
							i = iLimits+1;
						}
					}
				}
			}
		}
		return randomset;
	}
	
	
	/**
	 * 乘法等式1
	 * 形式：＊＝＊ × ＊
	 * @param iLimits
	 * @return
	 */
	public int [] mulEquation(int iLimits){
		// Both factors are from 1..iLimits-1 and may be equal; with iLimits 10, 3 and 7 give
		// {3,7,21}.
		int randomset1 [] = RandomNumber(iLimits ,2);
		int m = randomset1[0];
		int n = randomset1[1];
		int randomset [] = {m,n,m*n};
		return randomset;
	}
	
	/**
	 * 乘法等式2
	 * 形式：＊ × ＊＝＊
	 * @param iKey
	 * @param iLimits
	 * @return
	 */
	public int [] mulEquation2(int iKey,int iLimits){
		int m,n;
		int randomset1 [] = RandomNumber(iLimits ,2);
		m = randomset1[0];
		n = randomset1[1];
		int randomset [] = new int[2];
		// A product equal to iKey raises m by one, which adds n (at least 1) to the product: 3×4
		// with iKey 12 returns {4,4}, product 16.
		if((m*n)!=iKey){
			randomset[0] = m;
			randomset[1] = n;
		}
		else{
			m+=1;
			randomset[0] = m;
			randomset[1] = n;
		}
		return randomset;
	}
	
	/**
	 * 乘法等式3
	 * 形式：＊ × (＊ ＋ ＊) ＝
	 * @param iLimits
	 * @return
	 */
	public int [] mulEquation3(int iLimits){
		// Three values from 1..iLimits-1. The result is {multiplier, addend, addend,
		// multiplier×(sum of addends)}, where the addends are the values that max and min name and
		// the multiplier is the one left.
		int randomset1 [] = RandomNumber(iLimits, 3);
		int m = randomset1[0];
		int n = randomset1[1];
		int x = randomset1[2];
		int randomset [] = new int[4];
		// Example: 2, 9, 5 gives max "n" and min "m", so the result is {5,9,2,(9+2)×5=55}. With
		// ties, where each value lands follows the name that max or min returns.
		String max = max(m,n,x);
		String min = min(m,n,x);
		if(max.equals("m")){
			if(min.equals("n")){
				randomset[0] = x;
				randomset[1] = m;
				randomset[2] = n;
				randomset[3] = (m+n)*x;
			}else{
				randomset[0] = n;
				randomset[1] = m;
				randomset[2] = x;
				randomset[3] = (m+x)*n;
			}
		}else if(max.equals("n")){
			if(min.equals("m")){
				randomset[0] = x;
				randomset[1] = n;
				randomset[2] = m;
				randomset[3] = (n+m)*x;
			}else{
				randomset[0] = m;
				randomset[1] = n;
				randomset[2] = x;
				randomset[3] = (n+x)*m;
			}
		}else{
			if(min.equals("m")){
				randomset[0] = n;
				randomset[1] = x;
				randomset[2] = m;
				randomset[3] = (x+m)*n;
			}else{
				randomset[0] = m;
				randomset[1] = x;
				randomset[2] = n;
				randomset[3] = (x+n)*m;
			}
		}
		return randomset;
	}
	
	/**
	 * 乘法等式4
	 * 形式：＊ × ＊ × ＊ 
	 * @param iLimits
	 * @return
	 */
	public int [] mulEquation4(int iLimits){
		int randomset1 [] = RandomNumber(iLimits, 3);
		int m = randomset1[0];
		int n = randomset1[1];
		int x = randomset1[2];
		// Three factors from 1..iLimits-1 with their product: 2, 3, 4 give {2,3,4,24}.
		int randomset [] = {m,n,x,m*n*x};
		return randomset;
	}
	/**
	 * 乘法混合运算，乘法求最小
	 * 形式：＊×＊＊＊ ＊＋＊＝＊
	 * @param iKey
	 * @param iLimits
	 * @return
	 */
	public int [] mulMin(int iKey,int iLimits){
		// The product must exceed iKey.
		int randomset1 [] = RandomNumber(iLimits,2);
		int m = randomset1[0];
		int n = randomset1[1];
		int randomset [] = new int[2];
		
		if((m*n)>iKey){
			randomset[0] = m;
			randomset[1] = n;
		}
		else{
			// Each round raises m, then n, until the product passes iKey, for up to iLimits
			// rounds. Example: 2×3 with iKey 10 goes to 3×3=9, then 3×4=12, returning {3,4}. A
			// miss leaves {0,0}.
			for(int i=1;i<=iLimits;i++){
				m += 1;
				if(((m*n))>iKey){
					randomset[0] = m;
					randomset[1] = n;
					i = iLimits+1;
				}
				else{
					n += 1;
					if((m*n)>iKey){
						randomset[0] = m;
						randomset[1] = n;
						i = iLimits+1;
					}
				}
			}
		}	
		return randomset;
	}
	/**
	 * 乘法混合运算，乘法求最大
	 * 形式：＊×＊＊＊ ＊－＊＝＊
	 * @param iKey
	 * @param iLimits
	 * @return
	 */
	public int [] mulMax(int iKey,int iLimits){
		// The product must fall below iKey.
		int randomset1 [] = RandomNumber(iLimits,2);
		int m = randomset1[0];
		int n = randomset1[1];
		int randomset [] = new int[2];
		
		if((m*n)<iKey){
			randomset[0] = m;
			randomset[1] = n;
		}
		else{
			// Each round lowers m, then n, with no floor. Example: 5×4 with iKey 12 gives 16, then
			// 12 (not below), then 3×3=9, returning {3,3}.
			for(int i=1;i<=iLimits;i++){
				m -= 1;
				if(((m*n))<iKey){
					randomset[0] = m;
					randomset[1] = n;
					i = iLimits+1;
				}
				else{
					n -= 1;
					if((m*n)<iKey){
						randomset[0] = m;
						randomset[1] = n;
						i = iLimits+1;
					}
				}
			}
		}	
		return randomset;
	}
	/**
	 * 混合运算中，乘法运算间接产生正确答案：
	 * 两数都为偶数时各减半，否则各翻倍
	 * @param iOne
	 * @param iTow
	 * @return
	 */
	public int [] mulRightAnswers(int iOne,int iTow){
		// Both factors are halved or both doubled, so the ratio iOne/iTow stays the same while the
		// product is divided or multiplied by 4: (4,6) gives (2,3) and (4,3) gives (8,6). A
		// negative odd value has remainder -1, so it takes the doubling branch.
		int randomset [] = new int[2];
		if(iOne%2==0){
			if(iTow%2==0){
				randomset[0]=iOne / 2;
				randomset[1]=iTow / 2;
			}else{
				randomset[0] = iOne * 2;
				randomset[1] = iTow * 2;
			}
		}
		else{
			randomset[0] = iOne * 2;
			randomset[1] = iTow * 2;
		}
		return randomset;
	}
	/**
	 * 除法等式1 
	 * 形式：＊＝ ＊÷＊
	 * @param iKey
	 * @param iLimits
	 * @return
	 */
	public int[] divEquation(int iKey,int iLimits){
		// Returns dividend and divisor with a whole-number quotient that never equals iKey.
		// Normally {m×n, n} with quotient m; if m equals iKey the divisor becomes m and the
		// quotient n; if both equal iKey, m is raised, so 4 and 4 with iKey 4 give {20,4},
		// quotient 5.
		int randomset1 [] = RandomNumber(iLimits,2);
		int m = randomset1[0];
		int n = randomset1[1];
		int randomset [] = new int[2];
		if(m!=iKey){
			randomset[0] = m*n;
			randomset[1] = n;
		}
		else{
			if(n!=iKey){
				randomset[0] = m*n;
				randomset[1] = m;
			}
			else{
				m += 1;
				randomset[0] = m*n;
				randomset[1] = n;
			}
		}
		return randomset;
	}
	/**
	 * 除法混合运算，求最小
	 * 形式 ：＊÷＊ ＝＊
	 * @param iKey
	 * @param iLimits
	 * @return
	 */
	public int[] divMin(int iKey,int iLimits){
		// The quotient must exceed iKey: m is used when it does, then n, and otherwise m is
		// raised.
		int randomset1 [] = RandomNumber(iLimits,2);
		int m = randomset1[0];
		int n = randomset1[1];
		int randomset [] = new int[2];
		if(m>iKey){
			randomset[0] = m*n;
			randomset[1] = n;
		}
		else{
			if(n>iKey){
				randomset[0] = m*n;
				randomset[1] = m;
			}
			else{
				// m is raised one step at a time for up to iLimits steps. Example: 2 and 3 with
				// iKey 4 raise m to 5 and return {15,3}, quotient 5. If iLimits steps are too few,
				// both slots stay 0.
				for(int i=0;i<iLimits;i++){
					m += 1;
					if(m>iKey){
						randomset[0] = m*n;
						randomset[1] = n;
						i = iLimits;
					}
				}
			}
		}
		return randomset;
	}
	
	public int[] divMax(int iKey,int iLimits){
		// Mirror of divMin: the quotient must fall below iKey, taken from m, then n, or else by
		// lowering m.
		int randomset1 [] = RandomNumber(iLimits,2);
		int m = randomset1[0];
		int n = randomset1[1];
		int randomset [] = new int[2];
		if(m<iKey){
			randomset[0] = m*n;
			randomset[1] = n;
		}
		else{
			if(n<iKey){
				randomset[0] = m*n;
				randomset[1] = m;
			}
			else{
				// Lowering m has no floor. Example: 5 and 6 with iKey 3 lower m to 2 and return
				// {12,6}, quotient 2.
				for(int i=0;i<iLimits;i++){
					m -= 1;
					if(m<iKey){
						randomset[0] = m*n;
						randomset[1] = n;
						i = iLimits;
					}
				}
			}
		}
		return randomset;
	}
	
	/**
	 * 除法混合运算，有约分的等式
	 * 形式：＊÷＊＝＊÷＊ ，＊×＊＝＊
	 * @param iLimits
	 * @return
	 */
	public int[] divEquation2(int iLimits){
		int randomset1 [] = RandomNumber(iLimits , 2);
		int randomset2 [] = RandomNumber(iLimits, 2);
		int m = randomset1[0];
		int n = randomset1[1];
		int a = randomset2[0];
		int b = randomset2[1];
		// m×n÷m is n and a×b÷a is b, and slot 4 is the product of those two quotients: 3, 4, 2, 5
		// give {12,3,10,2,20}.
		int randomset [] = {m*n,m,a*b,a,n*b};
		return randomset;
	}
	
	/**
	 * 两个不同数的加减混合运算,减法小的情况下的混合运算
	 * @param iLimits
	 * @return
	 * */
	public int[] mix(int iLimits){
		// Draws two distinct values from 1..iLimits-1, with 0 left out, and returns them larger
		// first. An odd sum first raises the larger by one.
		int randomset1 [] = getRandomNumber(iLimits , 2, 0);
		int m = randomset1[0];
		int n = randomset1[1];
		int randomset [] = new int[2];
		//判断两个数之和是奇数还是偶数，来决定减数和被减数谁大谁小,为了得出减数是不等于被减数的正整数
		if((m+n)%2==0){
			if(m>n){
				randomset[0] = m;
				randomset[1] = n;
			}
			else{
				randomset[0] = n;			
				randomset[1] = m;
			}
		}else{
			if(m>n)
				m+=1;
			else
				n+=1;
			if(m>n){
				randomset[0] = m;
				randomset[1] = n;
			}
			else{
				randomset[0] = n;
				randomset[1] = m;
			}
		}
		return randomset;
	}
	
	
	
	/**
	 * 返回三个数中最大值对应的变量名
	 */
	public String  max(int m,int n,int x ){
		// Ties go to m over the other two, and an n–x tie goes to x: (5,5,2) gives "m" and (1,4,4)
		// gives "x".
		String max;
		if(m>=n){
			if(m>=x){
				max = "m";
			}
			else{
				max = "x";
			}
		}
		else if(n>x){
			max = "n";
		}
		else{
			max = "x";
		}
		return max;
	}
	public String  min(int m,int n,int x ){
		// Comparisons are strict, so ties go to the later name: (2,2,5) gives "n", (2,5,2) gives
		// "x" and (3,3,3) gives "x".
		String min;
		if(m<n){
			if(m<x){
				min = "m";
			}
			else{
				min = "x";
			}
		}
		else if(n<x){
			min = "n";
		}
		else{
			min = "x";
		}
		return min;
	}
	
	public int[] min(int shu[]) { 
		int min[] = new int[4];
		return min; 
	}
	
	public int[] max(int shu[]) { 
		int max[] = new int[4];
		return max; 
	}
	
	
	
	
	
	/**
	 * 产生关卡之内的分数选项
	   * @param iPlaylevel  关卡数字
	   * @return
	   */
	public ArrayList<String> fengshu1(int iShu1,int iShu2,int iShu3,int iMark,int iPlaylevel){
		// Each level builds eight strings; any iMark other than 0, 1 or 2 takes the last layout,
		// and levels other than 1, 2, 3, 4 and 7 return an empty list. Level 1 mixes iShu1, iShu2,
		// iShu3 and iShu1*iShu3: with (2,5,3) and iMark 0 it gives [6,5,3,2,6,3,2,5].
		ArrayList<String> arrAnswer=new ArrayList<String>();
		//第一关卡
		if (iPlaylevel==1) {
			if (iMark==0) {
				arrAnswer.add(0, (iShu1*iShu3)+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, iShu3+"");
				arrAnswer.add(3, iShu1+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, iShu3+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, iShu2+"");
			}
			else if (iMark==1) {
				arrAnswer.add(0, iShu3+"");
				arrAnswer.add(1, iShu1+"");
				arrAnswer.add(2, (iShu1*iShu3)+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, iShu3+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, iShu2+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, (iShu1*iShu3)+"");
				arrAnswer.add(1, iShu3+"");
				arrAnswer.add(2, iShu3+"");
				arrAnswer.add(3, iShu1+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, iShu2+"");
			}
			else{
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, iShu3+"");
				arrAnswer.add(3, iShu1+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, iShu3+"");
				arrAnswer.add(6, (iShu1*iShu3)+"");
				arrAnswer.add(7, iShu2+"");
			}	
		}
		//第二关卡
		else if (iPlaylevel==2) {
			if (iMark==0) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, (iShu2*iShu3)+"");
				arrAnswer.add(2, iShu2+"");
				arrAnswer.add(3, (iShu1*iShu3)+"");
				arrAnswer.add(4, iShu2+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, (iShu1*iShu3)+"");
			}
			else if (iMark==1) {
				arrAnswer.add(0, iShu2+"");
				arrAnswer.add(1, (iShu1*iShu3)+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, (iShu2*iShu3)+"");
				arrAnswer.add(4, iShu2+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, (iShu1*iShu3)+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, iShu2+"");
				arrAnswer.add(1, (iShu2*iShu3)+"");
				arrAnswer.add(2, iShu2+"");
				arrAnswer.add(3, (iShu1*iShu3)+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, (iShu1*iShu3)+"");
			}
			else{
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, (iShu1*iShu3)+"");
				arrAnswer.add(2, iShu2+"");
				arrAnswer.add(3, (iShu1*iShu3)+"");
				arrAnswer.add(4, iShu2+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, (iShu2*iShu3)+"");
			}
		}
		//第三关卡
		else if (iPlaylevel==3) {
			if (iMark==0) {
				arrAnswer.add(0, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(3, iShu1+"");
				arrAnswer.add(4, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(5, iShu1+"");
				arrAnswer.add(6, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(7, iShu2+"");
			}
			else if (iMark==1) {
				arrAnswer.add(0, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(1, iShu1+"");
				arrAnswer.add(2, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(5, iShu1+"");
				arrAnswer.add(6, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(7, iShu2+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(1, iShu1+"");
				arrAnswer.add(2, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(3, iShu1+"");
				arrAnswer.add(4, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(7, iShu2+"");
			}
			else{
				arrAnswer.add(0, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, (iShu3*iShu1+iShu2)+"");
				arrAnswer.add(3, iShu1+"");
				arrAnswer.add(4, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(5, iShu1+"");
				arrAnswer.add(6, (iShu2*iShu3+iShu1)+"");
				arrAnswer.add(7, iShu2+"");
			}
		}
		//第四关卡
		else if (iPlaylevel==4) {
		    if (iMark==0) {
		  	   arrAnswer.add(0, (iShu1-(iShu2*iShu3))+"");
		  	   arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, (iShu1-(iShu2*iShu3))+"");
				arrAnswer.add(3, iShu3+"");
				arrAnswer.add(4, (iShu1-iShu3)+"");
				arrAnswer.add(5, iShu3+"");
				arrAnswer.add(6, (iShu1-iShu3)+"");
				arrAnswer.add(7, iShu2+"");
			}
		    else if (iMark==1) {
		    	arrAnswer.add(0, (iShu1-(iShu2*iShu3))+"");
		    	arrAnswer.add(1,iShu3+"");
		    	arrAnswer.add(2, (iShu1-(iShu2*iShu3))+"");
		    	arrAnswer.add(3, iShu2+"");
		    	arrAnswer.add(4, (iShu1-iShu3)+"");
		    	arrAnswer.add(5, iShu3+"");
		    	arrAnswer.add(6, (iShu1-iShu3)+"");
		    	arrAnswer.add(7, iShu2+"");
			}
		    else if (iMark==2) {
		    	arrAnswer.add(0, (iShu1-iShu3)+"");
		    	arrAnswer.add(1, iShu3+"");
		    	arrAnswer.add(2, (iShu1-(iShu2*iShu3))+"");
		    	arrAnswer.add(3, iShu3+"");
		    	arrAnswer.add(4, (iShu1-(iShu2*iShu3))+"");
		    	arrAnswer.add(5,iShu2+"");
		    	arrAnswer.add(6, (iShu1-iShu3)+"");
		    	arrAnswer.add(7, iShu2+"");
				}
		    else {
		    	arrAnswer.add(0, (iShu1-iShu3)+"");
		    	arrAnswer.add(1,iShu2+"");
		    	arrAnswer.add(2, (iShu1-(iShu2*iShu3))+"");
		    	arrAnswer.add(3, iShu3+"");
		    	arrAnswer.add(4, (iShu1-iShu3)+"");
		    	arrAnswer.add(5, iShu3+"");
		    	arrAnswer.add(6, (iShu1-(iShu2*iShu3))+"");
		    	arrAnswer.add(7, iShu2+"");
			}
		}
		//第七关卡
		else if (iPlaylevel==7) {
			if (iMark==0) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1,iShu2+"");
				arrAnswer.add(2,iShu1+"");
				arrAnswer.add(3,iShu3+"");
				arrAnswer.add(4,iShu2+"");
				arrAnswer.add(5,(iShu2+iShu3)+"");
				arrAnswer.add(6,iShu2+"");
				arrAnswer.add(7,(iShu1+iShu3)+"");
			}
			else if (iMark==1) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1,iShu3+"");
				arrAnswer.add(2,iShu1+"");
				arrAnswer.add(3,iShu2+"");
				arrAnswer.add(4,iShu2+"");
				arrAnswer.add(5,(iShu2+iShu3)+"");
				arrAnswer.add(6,iShu2+"");
				arrAnswer.add(7,(iShu1+iShu3)+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, iShu2+"");
				arrAnswer.add(1,(iShu2+iShu3)+"");
				arrAnswer.add(2,iShu1+"");
				arrAnswer.add(3,iShu3+"");
				arrAnswer.add(4,iShu1+"");
				arrAnswer.add(5,iShu2+"");
				arrAnswer.add(6,iShu2+"");
				arrAnswer.add(7,(iShu1+iShu3)+"");
			}
			else {
				arrAnswer.add(0, iShu2+"");
				arrAnswer.add(1,(iShu1+iShu3)+"");
				arrAnswer.add(2,iShu1+"");
				arrAnswer.add(3,iShu3+"");
				arrAnswer.add(4,iShu2+"");
				arrAnswer.add(5,(iShu2+iShu3)+"");
				arrAnswer.add(6,iShu1+"");
				arrAnswer.add(7,iShu2+"");
			}	
		}
		return arrAnswer;
	}
	/**
	 * 产生关卡之内的分数选项
	   * @param iPlaylevel  关卡数字
	   * @return
	   */
	public ArrayList<String> fengshu2 (int iShu1,int iShu2,int iShu3,int iShu4,int iMark,int iPlaylevel){
		// Like fengshu1 but with four inputs, and only levels 5 and 6 fill the list. Level 5 uses
		// all four cross products: with (2,3,4,5) and iMark 0 it gives [8,15,10,12,8,12,10,15].
		ArrayList<String> arrAnswer=new ArrayList<String>();
		//第五关卡
		if (iPlaylevel==5) {
			if (iMark==0) {
				arrAnswer.add(0, (iShu1*iShu3)+"");
				arrAnswer.add(1, (iShu2*iShu4)+"");
				arrAnswer.add(2, (iShu1*iShu4)+"");
				arrAnswer.add(3, (iShu2*iShu3)+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, (iShu1*iShu4)+"");
				arrAnswer.add(7, (iShu2*iShu4)+"");
			}
			else if (iMark==1) {
				arrAnswer.add(0, (iShu1*iShu4)+"");
				arrAnswer.add(1, (iShu2*iShu3)+"");
				arrAnswer.add(2, (iShu1*iShu3)+"");
				arrAnswer.add(3, (iShu2*iShu4)+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, (iShu1*iShu4)+"");
				arrAnswer.add(7, (iShu2*iShu4)+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, (iShu1*iShu3)+"");
				arrAnswer.add(1, (iShu2*iShu3)+"");
				arrAnswer.add(2, (iShu1*iShu4)+"");
				arrAnswer.add(3, (iShu2*iShu3)+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, (iShu2*iShu4)+"");
				arrAnswer.add(6, (iShu1*iShu4)+"");
				arrAnswer.add(7, (iShu2*iShu4)+"");
			}
			else {
				arrAnswer.add(0, (iShu1*iShu4)+"");
				arrAnswer.add(1, (iShu2*iShu4)+"");
				arrAnswer.add(2, (iShu1*iShu4)+"");
				arrAnswer.add(3, (iShu2*iShu3)+"");
				arrAnswer.add(4, (iShu1*iShu3)+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, (iShu1*iShu3)+"");
				arrAnswer.add(7, (iShu2*iShu4)+"");
			}	
		}
		//第六关卡
		else if (iPlaylevel==6) {
			if (iMark==0) {
				arrAnswer.add(0, (iShu1*iShu4)+"");
				arrAnswer.add(1, (iShu2*iShu3)+"");
				arrAnswer.add(2, (iShu2*iShu3)+"");
				arrAnswer.add(3, (iShu1*iShu4)+"");
				arrAnswer.add(4, (iShu2*iShu4)+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, (iShu2*iShu4)+"");
				arrAnswer.add(7, (iShu1*iShu4)+"");
			}
			else if (iMark==1) {
				arrAnswer.add(0, (iShu2*iShu3)+"");
				arrAnswer.add(1, (iShu1*iShu4)+"");
				arrAnswer.add(2, (iShu1*iShu4)+"");
				arrAnswer.add(3, (iShu2*iShu3)+"");
				arrAnswer.add(4, (iShu2*iShu4)+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, (iShu2*iShu4)+"");
				arrAnswer.add(7, (iShu1*iShu4)+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, (iShu2*iShu4)+"");
				arrAnswer.add(1, (iShu2*iShu3)+"");
				arrAnswer.add(2, (iShu2*iShu3)+"");
				arrAnswer.add(3, (iShu1*iShu4)+"");
				arrAnswer.add(4, (iShu1*iShu4)+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, (iShu2*iShu4)+"");
				arrAnswer.add(7, (iShu1*iShu4)+"");
			}
			else {
				arrAnswer.add(0, (iShu2*iShu4)+"");
				arrAnswer.add(1, (iShu1*iShu4)+"");
				arrAnswer.add(2, (iShu2*iShu3)+"");
				arrAnswer.add(3, (iShu1*iShu4)+"");
				arrAnswer.add(4, (iShu2*iShu4)+"");
				arrAnswer.add(5, (iShu2*iShu3)+"");
				arrAnswer.add(6, (iShu1*iShu4)+"");
				arrAnswer.add(7, (iShu2*iShu3)+"");
			}	
		}
		return arrAnswer;
	}
	/**
	 * 产生关卡之内的答案选项
	   * @param iPlaylevel  关卡数字
	   * @return
	   */
	public ArrayList<String> chengfang(int iShu1,int iShu2,int iMark,int iPlaylevel){
		// Levels 1, 5 and 6 give eight entries, and iMark sets where iShu2 sits among three
		// distractors drawn without iShu2. Levels 7 and 8 give four entries, and iMark sets where
		// iShu1*iShu2 sits among three distractors drawn without it. Other levels return an empty
		// list.
		ArrayList<String> arrAnswer=new ArrayList<String>();
		if (iPlaylevel==1) {
			// Distractors are three distinct values from 0..7 with iShu2 removed, so none equals
			// iShu2, though one can equal iShu1. Even slots hold iShu1, and iShu2 takes odd slot
			// 2*iMark+1.
			int randomset2 [] = getRandomNumber(8, 3,iShu2);
			if (iMark==0) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, randomset2[0]+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, randomset2[1]+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, randomset2[2]+"");
				}
			else if (iMark==1) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, randomset2[0]+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, randomset2[1]+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, randomset2[2]+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, randomset2[1]+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, randomset2[0]+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, randomset2[2]+"");
			}
			else {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, randomset2[2]+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, randomset2[0]+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, randomset2[1]+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, iShu2+"");
			}
		}
		
		else if (iPlaylevel==5) {
			// Same layout as level 1, with distractors from 0..99.
			int randomset2 [] = getRandomNumber(100, 3,iShu2);
			if (iMark==0) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, randomset2[0]+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, randomset2[1]+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, randomset2[2]+"");
				}
			else if (iMark==1) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, randomset2[0]+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, randomset2[1]+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, randomset2[2]+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, randomset2[1]+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, randomset2[0]+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, randomset2[2]+"");
			}
			else {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, randomset2[2]+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, randomset2[0]+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, randomset2[1]+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, iShu2+"");
			}
		}
		
		else if (iPlaylevel==6) {
			// Here odd slots all hold iShu2, and iShu1 takes even slot 2*iMark (0, 2, 4 or 6)
			// among the three distractors.
			int randomset2 [] = getRandomNumber(100, 3,iShu2);
			if (iMark==0) {
				arrAnswer.add(0, iShu1+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, randomset2[0]+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, randomset2[1]+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, randomset2[2]+"");
				arrAnswer.add(7, iShu2+"");
				}
			else if (iMark==1) {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, iShu1+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, randomset2[1]+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, randomset2[2]+"");
				arrAnswer.add(7, iShu2+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, randomset2[1]+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, iShu1+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, randomset2[2]+"");
				arrAnswer.add(7, iShu2+"");
			}
			else {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, iShu2+"");
				arrAnswer.add(2, randomset2[1]+"");
				arrAnswer.add(3, iShu2+"");
				arrAnswer.add(4, randomset2[2]+"");
				arrAnswer.add(5, iShu2+"");
				arrAnswer.add(6, iShu1+"");
				arrAnswer.add(7, iShu2+"");
			}
		}
		
		else if (iPlaylevel==7) {
			// Distractors come from 0..99 without the product; a product of 100 or more excludes
			// nothing, and the product lands at slot iMark.
			int randomset2 [] = getRandomNumber(100, 3,iShu1*iShu2);
			if (iMark==0) {
				arrAnswer.add(0, (iShu1*iShu2)+"");
				arrAnswer.add(1, randomset2[0]+"");
				arrAnswer.add(2, randomset2[1]+"");
				arrAnswer.add(3, randomset2[2]+"");
				}
			else if (iMark==1) {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, (iShu1*iShu2)+"");
				arrAnswer.add(2, randomset2[1]+"");
				arrAnswer.add(3, randomset2[2]+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, randomset2[1]+"");
				arrAnswer.add(2, (iShu1*iShu2)+"");
				arrAnswer.add(3, randomset2[2]+"");
			}
			else {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, randomset2[1]+"");
				arrAnswer.add(2, randomset2[2]+"");
				arrAnswer.add(3, (iShu1*iShu2)+"");
			}
		}
		
		else if (iPlaylevel==8) {
			// Same as level 7, with distractors from 0..169.
			int randomset2 [] = getRandomNumber(170, 3,iShu1*iShu2);
			if (iMark==0) {
				arrAnswer.add(0, (iShu1*iShu2)+"");
				arrAnswer.add(1, randomset2[0]+"");
				arrAnswer.add(2, randomset2[1]+"");
				arrAnswer.add(3, randomset2[2]+"");
				}
			else if (iMark==1) {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, (iShu1*iShu2)+"");
				arrAnswer.add(2, randomset2[1]+"");
				arrAnswer.add(3, randomset2[2]+"");
			}
			else if (iMark==2) {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, randomset2[1]+"");
				arrAnswer.add(2, (iShu1*iShu2)+"");
				arrAnswer.add(3, randomset2[2]+"");
			}
			else {
				arrAnswer.add(0, randomset2[0]+"");
				arrAnswer.add(1, randomset2[1]+"");
				arrAnswer.add(2, randomset2[2]+"");
				arrAnswer.add(3, (iShu1*iShu2)+"");
			}
		}
		return arrAnswer;
	}
	  public ArrayList<String> getRandomNumber3(int iKey) // 两个10到iKey之间的数，两个iKey+1到100之间的数
	    {
	  	  ArrayList<String> arrAnswer = new ArrayList<String>();
			// The first two values are distinct and in 10..iKey, the last two distinct and in
			// iKey+1..100, so each of the first pair is at most iKey and below both of the last
			// pair. iKey must be in 11..98 for both ranges to hold two values.
			int[] iAnswer= getRandomNumber2(10, iKey,2);
			int[] iAnswer2= getRandomNumber2(iKey+1, 100,2);
			arrAnswer.add(0, iAnswer[0]+"");
			arrAnswer.add(1, iAnswer[1]+"");
			arrAnswer.add(2, iAnswer2[0]+"");
			arrAnswer.add(3, iAnswer2[1]+"");
	  	  return arrAnswer;
	    }
	  public ArrayList<String> getRandomNumber4(int iKey){
		  ArrayList<String> arrAnswer = new ArrayList<String>();
		  // Integer division plus 2 makes iBeishu*3-iKey equal 6 minus iKey%3 for non-negative
		  // iKey, so the first entry is 4, 5 or 6: iKey 10 gives 5 and 9 gives 6.
		  int iBeishu=iKey/3;
		  iBeishu=iBeishu+2;
		  // Four distinct values from 1..10 follow the first entry, and one of them may equal it.
		  int[] iAnswer= getRandomNumber2(1, 10, 4);
		  arrAnswer.add(0,(iBeishu*3-iKey)+"");
		  arrAnswer.add(1,iAnswer[0]+"");
		  arrAnswer.add(2, iAnswer[1]+"");
		  arrAnswer.add(3, iAnswer[2]+"");
		  arrAnswer.add(4, iAnswer[3]+"");
		  return arrAnswer;
	  }
}
